/*
 * Turns on anti-aliasing for a Graphics2D, then lays the desktop's font rendering hints over it.
 * The hints come from the default toolkit's desktop properties. The key suffixed with the drawing
 * device's ID string is tried first, then the plain key. When neither is set, only anti-aliasing
 * is applied.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.util.Map;

class AntialiasHints implements RenderHook {

    private static final String DESKTOP_HINTS_KEY = "awt.font.desktophints";

    private AntialiasHints() {
    }

    public String toString() {
        return "anti-aliasing handler desktop";
    }

    public void applyHints(Editor editor, Graphics2D g) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Added after the anti-aliasing hint, so any desktop hint with the same key replaces it.
        Map desktopHints = desktopHintsFor(deviceOf(g));
        if (desktopHints != null) {
            g.addRenderingHints(desktopHints);
        }
    }

    private static Map desktopHintsFor(GraphicsDevice device) {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        if (device != null) {
            Map deviceSpecific = getDesktopHints(toolkit, DESKTOP_HINTS_KEY + "." + device.getIDstring());
            if (deviceSpecific != null) {
                return deviceSpecific;
            }
        }

        return getDesktopHints(toolkit, DESKTOP_HINTS_KEY);
    }

    private static Map getDesktopHints(Toolkit toolkit, String key) {
        return (Map) toolkit.getDesktopProperty(key);
    }

    private static GraphicsDevice deviceOf(Graphics2D g) {
        GraphicsConfiguration config = g.getDeviceConfiguration();
        // A graphics with no device configuration yields null, which skips the device-specific
        // lookup.
        return config == null ? null : config.getDevice();
    }

    /**
     * The ConstructorTag argument is not used.
     */
    AntialiasHints(ConstructorTag tag) {
        this();
    }
}
