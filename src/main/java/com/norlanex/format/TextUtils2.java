/*
 * Independent static string helpers with no shared state. They parse dates to epoch milliseconds,
 * extract and format numbers, read a stream into one string, and prefix amounts with the
 * Indonesian currency symbol. They also check email and plate-number text against regular
 * expressions.
 */
package com.norlanex.format;

import android.annotation.SuppressLint;
import android.content.Context;

import com.norlanex.R;

import timber.log.Timber;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TextUtils2 {
   @SuppressLint({"SimpleDateFormat"})
   public static String toEpochMillis(String date) {
      String result;
      try {
         // The text is parsed in the device's default time zone and the epoch milliseconds are
         // returned as a decimal string. A parse failure returns null.
         result = String.valueOf((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).parse(date).getTime());
      } catch (ParseException e) {
         e.printStackTrace();
         result = null;
      }

      return result;
   }

   public static boolean isNotEmpty(String text) {
      boolean notEmpty;
      // Only a zero-length string counts as empty, so " " is not empty, and null input throws
      // NullPointerException.
      if (text.length() != 0) {
         notEmpty = true;
      } else {
         notEmpty = false;
      }

      return notEmpty;
   }

   public static String extractNumber(String text) {
      Pattern nonDigits = Pattern.compile("[^-+0-9]");
      // Everything except digits, '+' and '-' is dropped, decimal points included. For example,
      // "Rp -1.500,00" becomes "-150000".
      text = nonDigits.matcher((CharSequence)text).replaceAll("");
      Timber.d("After remove non-digit characters: %s", text);
      Matcher matcher = Pattern.compile("[-]?[0-9]+([.][0-9]+)?").matcher((CharSequence)text);
      // The result is the first run of digits with an optional leading '-', so "+12-3" yields
      // "12". When no digit exists, the method returns a fixed message string, not null.
      if (matcher.find()) {
         return matcher.group(0);
      } else {
         text = "error, no numbers exists!";
         return text;
      }
   }

   public static String formatDecimal(String value, Context context) {
      // The pattern comes from a string resource. English symbols make '.' the decimal separator
      // whatever the device locale, and parseDouble throws NumberFormatException for non-numeric
      // input.
      DecimalFormat format = new DecimalFormat(context.getString(R.string.property_pattern_decimal), DecimalFormatSymbols.getInstance(Locale.ENGLISH));
      return format.format(Double.parseDouble(value));
   }

   public static String readStream(InputStream stream) {
      StringBuilder builder = new StringBuilder();
      // Lines are joined with no separator, so line breaks are lost. The reader uses the default
      // charset and is not closed here.
      BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

      while(true) {
         String line;
         try {
            line = reader.readLine();
         } catch (IOException e) {
            e.printStackTrace();
            break;
         }

         if (line == null) {
            break;
         }

         builder.append(line);
      }

      return builder.toString();
   }

   public static String formatCurrency(int amount) {
      // Digit grouping follows the device locale, while the symbol is the IDR currency's symbol as
      // named in the default locale. The output can therefore differ between devices, for example
      // in whether 15000 shows as 15,000 or 15.000.
      String formatted = NumberFormat.getNumberInstance(Locale.getDefault()).format((long)amount);
      Currency currency = Currency.getInstance(new Locale("in", "ID"));
      formatted = currency.getSymbol() + formatted;
      return formatted;
   }

   public static String formatPrice(int amount) {
      return formatCurrency(amount);
   }

   public static boolean isValidEmail(String email) {
      // The local part allows letters, digits, '_' and '-' in dot-separated pieces. The domain
      // needs at least two labels, has no hyphens, and ends in a label of two or more letters.
      return email.matches("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
   }

   public static boolean isValidPlateNumber(String plate) {
      // The pattern is one or two capitals, one to four digits, then one to three capitals. Spaces
      // may come between the parts, and spaces or hyphens before the suffix, so "B 1234 ABC" and
      // "AB1234-C" match but lowercase does not.
      return Pattern.compile("^([A-Z]{1,2})(\\s)*([0-9]{1,4})(\\s|-)*([A-Z]{1,3})$").matcher((CharSequence)plate).matches();
   }
}
