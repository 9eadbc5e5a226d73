// Stand-in for the pickers library's (cn.addapp) pickers.listeners.OnSingleWheelListener.
package pickers.listeners;

public interface OnSingleWheelListener {
    void onWheeled(int index, String item);
}
