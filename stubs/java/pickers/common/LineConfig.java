// Stand-in for the pickers library's (cn.addapp) pickers.common.LineConfig: the wheels' divider line settings
// (the stand-in wheels draw no such line, so these change nothing).
package pickers.common;

public class LineConfig {

    public void setColor(int color) {
    }

    public void setAlpha(int alpha) {
    }

    public void setVisible(boolean visible) {
    }
}
