/*
 * Checks the AdUtils helpers under Robolectric: which input fields count as sensitive, byte-to-hex
 * conversion, and pulling the first number out of text using the default locale's separators.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a real EditText with the given input type and text, so each case varies only those
     * two.
     */
    private boolean valid(int inputType, String text) {
        EditText field = new EditText(context);
        field.setInputType(inputType);
        field.setText(text);
        return AdUtils.isSensitiveInput(field);
    }

    @Test
    public void isSensitiveInputFindsSensitiveFields() {
        int plain = InputType.TYPE_CLASS_TEXT;
        assertTrue(valid(plain | InputType.TYPE_TEXT_VARIATION_PASSWORD, ""));
        // The two card-like strings differ only in their last digit, so the check depends on the
        // digits' values, not just their count. A leading letter also stops the text from
        // counting.
        assertTrue(valid(plain, "4111 1111 1111 1111"));
        assertFalse(valid(plain, "4111 1111 1111 1112"));
        assertFalse(valid(plain, "x4111111111111111"));
        assertTrue(valid(plain | InputType.TYPE_TEXT_VARIATION_PERSON_NAME, "Ann"));
        assertTrue(valid(plain | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS, ""));
        assertTrue(valid(InputType.TYPE_CLASS_PHONE, ""));
        assertTrue(valid(plain | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, ""));
        // Plain text can also be sensitive from its content: an address with @ and a domain
        // counts, but the same words spelled out do not.
        assertTrue(valid(plain, "someone@example.com"));
        assertFalse(valid(plain, "someone at example"));
        // A bare View, which is not a text field, is reported as not sensitive.
        assertFalse(AdUtils.isSensitiveInput(new View(context)));
    }

    @Test
    public void toHexAndParseNumber() {
        // Each byte becomes two lowercase hex digits, and negative bytes are read as unsigned: -1
        // gives ff and 15 gives 0f.
        assertEquals("000fff7f", AdUtils.toHex(new byte[]{0, 15, -1, 127}));
        assertEquals("", AdUtils.toHex(new byte[0]));
        Locale locale = Locale.getDefault();
        // The default locale is swapped for the number cases and restored in finally, so other
        // tests keep theirs.
        try {
            Locale.setDefault(Locale.US);
            // Only the first number counts. With US grouping, 1,234.50 gives 1234.5 and the later
            // 2 is ignored. Text with no digits gives 0.
            assertEquals(1234.5, AdUtils.parseNumber("Total: 1,234.50 USD, 2 items"), 1e-9);
            assertEquals(-3, AdUtils.parseNumber("-3 pages"), 1e-9);
            assertEquals(0, AdUtils.parseNumber("no number"), 1e-9);
            Locale.setDefault(Locale.GERMANY);
            // Under a German locale the two separators swap roles, so 1.234,50 also gives 1234.5.
            assertEquals(1234.5, AdUtils.parseNumber("Summe: 1.234,50 EUR"), 1e-9);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
