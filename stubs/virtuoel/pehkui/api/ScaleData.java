// Stand-in for Pehkui's ScaleData: an entity's scale of one type, 1 by default.
package virtuoel.pehkui.api;

public class ScaleData {
    private float scale = 1.0F;

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
