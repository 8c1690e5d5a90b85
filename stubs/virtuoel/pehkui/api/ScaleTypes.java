// Stand-in for Pehkui's ScaleTypes: the scale types the mod sets.
package virtuoel.pehkui.api;

public class ScaleTypes {
    public static final ScaleType BASE = new ScaleType();
    public static final ScaleType WIDTH = new ScaleType();
    public static final ScaleType HEIGHT = new ScaleType();
    public static final ScaleType MOTION = new ScaleType();
}
