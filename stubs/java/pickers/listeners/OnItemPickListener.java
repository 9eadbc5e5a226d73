// Stand-in for the pickers library's (cn.addapp) pickers.listeners.OnItemPickListener.
package pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
