/*
 * Exercises BitmapHardwareGate, which allows Bitmap.Config.HARDWARE only when every input permits
 * it, and checks what it does to BitmapFactory.Options when it refuses or accepts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapHardwareGateTest {

    @Test
    public void hardwareOnlyWhenEveryRuleAllows() {
        BitmapHardwareGate gate = new BitmapHardwareGate();
        // Of the two flags, only true then false is accepted, and a negative width refuses even
        // that pair.
        assertFalse(gate.canUseHardwareConfig(200, 200, false, false));
        assertFalse(gate.canUseHardwareConfig(200, 200, true, true));
        assertFalse(gate.canUseHardwareConfig(-1, 200, true, false));

        BitmapFactory.Options refused = new BitmapFactory.Options();
        assertFalse(gate.applyHardwareConfig(200, 200, refused, true, true));
        // A refused decode keeps ARGB_8888, the default of a fresh Options.
        assertEquals(Bitmap.Config.ARGB_8888, refused.inPreferredConfig);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        assertTrue(gate.applyHardwareConfig(200, 200, options, true, false));
        assertEquals(Bitmap.Config.HARDWARE, options.inPreferredConfig);
        // Accepting also clears inMutable, since a hardware bitmap cannot be mutable.
        assertFalse(options.inMutable);
    }
}
