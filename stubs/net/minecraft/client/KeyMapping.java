// Stand-in for Minecraft's KeyMapping: a named key binding with a down state the host sets.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    private final String name;
    private final IKeyConflictContext keyConflictContext;
    private InputConstants.Key key;
    private boolean isDown;

    /**
     * The category is dropped and the binding is registered nowhere, unlike vanilla's constructor.
     */
    public KeyMapping(String name, IKeyConflictContext keyConflictContext, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.keyConflictContext = keyConflictContext;
        key = type.getOrCreate(keyCode);
    }

    public String getName() {
        return name;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public void setKey(InputConstants.Key key) {
        this.key = key;
    }

    public void setDown(boolean down) {
        isDown = down;
    }

    public boolean m_90857_() {
        return isDown && keyConflictContext.isActive();
    }
}
