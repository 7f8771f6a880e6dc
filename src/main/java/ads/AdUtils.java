/*
 * Static helpers: one decides from a TextView's input type, transformation method and text whether
 * it holds sensitive input, one turns bytes into lowercase hex, and one pulls the first number out
 * of a string and parses it with the current locale. Each works alone, keeps no state and needs no
 * order of calls.
 */
package ads;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.facebook.appevents.codeless.internal.ViewHierarchy;
import com.facebook.internal.Utility;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AdUtils {

    // True when the view holds sensitive text: a password, a card number, a person name,
    // a postal address, a phone number or an e-mail address.
    public static boolean isSensitiveInput(View validatableView) {
        if (validatableView instanceof TextView) {
            TextView textView = (TextView) validatableView;
            // A password transformation on the view counts as a password even when the input type
            // does not say so.
            if (textView.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
                    || textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                return true;
            }

            // Whitespace is removed first, so "4111 1111 1111 1111" is measured as 16 characters
            // and falls in the card length range.
            String textContent = ViewHierarchy.getTextOfView(textView).replaceAll("\\s", "");
            int cardNumberLength = textContent.length();
            boolean isCard = false;

            // Text that is shorter than 12 or longer than 19 characters after whitespace removal
            // is never treated as a card.
            if (cardNumberLength >= 12 && cardNumberLength <= 19) {
                // Check against Luhn algorithm.
                int sum = 0;
                boolean alternate = false;
                // Walks from the rightmost digit. Every second digit from the right is doubled
                // and, when over 9, reduced to its digit sum: 7 becomes 14, then 4 + 1 = 5.
                for (int i = cardNumberLength - 1; i >= 0; i--) {
                    char c = textContent.charAt(i);
                    // Any non-digit clears isCard and ends the loop, so mixed text like
                    // "1234-5678-9012" is not a card.
                    if (c < '0' || c > '9') {
                        isCard = false;
                        break;
                    }

                    int n = c - '0';
                    if (alternate) {
                        n *= 2;
                        if (n > 9) {
                            n = (n % 10) + 1;
                        }
                    }

                    sum += n;
                    alternate = !alternate;
                    // isCard is recomputed after each digit, so after the last one it tells
                    // whether the whole sum divides by 10: a final sum of 70 gives true, 71 gives
                    // false.
                    isCard = sum % 10 == 0;
                }
            }

            // Person name, postal address and e-mail are tested on the variation bits only, while
            // phone is compared with the whole input type.
            if (isCard || (textView.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                    || (textView.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
                    || textView.getInputType() == InputType.TYPE_CLASS_PHONE
                    || (textView.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                return true;
            }

            // Any field counts as sensitive when its entire text matches the e-mail pattern; null
            // or empty text gives false.
            String text = ViewHierarchy.getTextOfView(textView);
            return text != null && text.length() != 0
                    && Patterns.EMAIL_ADDRESS.matcher(text).matches();
        }
        return false;
    }

    /**
     * Each byte becomes two hex digits, negative bytes included, so {0x0A, -1} gives "0aff"; an
     * empty array gives "".
     */
    public static String toHex(byte[] buffer) {
        StringBuffer strbuf = new StringBuffer();
        for (byte aBuffer : buffer) {
            strbuf.append(String.format("%02x", aBuffer));
        }
        return strbuf.toString();
    }

    /**
     * Returns 0 when no number is found or the match cannot be parsed, so a result of 0 does not
     * tell those cases from a real zero.
     */
    public static double parseNumber(String number) {
        double numberValue = 0;
        try {
            // Takes the first signed run of digits with comma or dot separators. From "Total:
            // 1,234.50" it takes "1,234.50", which is parsed with the number format of the locale
            // from Utility.getCurrentLocale().
            String regex = "[-+]*\\d+([\\,\\.]\\d+)*([\\.\\,]\\d+)?";
            Pattern pattern = Pattern.compile(regex, Pattern.MULTILINE);
            Matcher matcher = pattern.matcher(number);
            if (matcher.find()) {
                String match = matcher.group(0);
                NumberFormat formatter = NumberFormat.getNumberInstance(Utility.getCurrentLocale());
                numberValue = formatter.parse(match).doubleValue();
            }
        } catch (ParseException ignored) {
        }
        return numberValue;
    }
}
