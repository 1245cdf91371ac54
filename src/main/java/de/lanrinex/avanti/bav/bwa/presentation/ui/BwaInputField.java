package de.lanrinex.avanti.bav.bwa.presentation.ui;

import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Text field holding a typed value. The field type decides how getValue parses the text and how
 * the text is reformatted when focus is lost.
 */
public class BwaInputField extends JTextField implements FocusListener {
   private static final long serialVersionUID = 6694898602882472236L;
	public static final String PATTERN_DOUBLE = "#,##0.00";

   private static final Logger log = LogManager.getLogger(BwaInputField.class);
   private final BwaInputComponentStyle style;
   private FieldType type = null;
   private int maxLength = 0;

   public static enum FieldType {TEXT, INTEGER, DOUBLE, PERCENT, DATE}

   /**
    * Rejects any insert that would make the text longer than maxLength, and beeps instead. The
    * insert is dropped whole, never truncated: pasting five characters into a field with three
    * characters and a limit of 6 adds nothing. A maxLength of 0 or less means no limit.
    */
   class BwaInputFieldLimit extends PlainDocument {
	private static final long serialVersionUID = 6814586410799017884L;

@Override
public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
         if (str == null) {
            return;
         }
         if ((maxLength > 0) && ((getLength() + str.length()) > maxLength)) {
           Toolkit.getDefaultToolkit().beep();
           return;
         }
         super.insertString(offset, str, attr);
      }
   }
   /**
    * Constructor ohne Parameter
    */
   public BwaInputField() {
		super();
		style = new BwaInputComponentStyle(this);
		addFocusListener(this);
		// Installed before any value is set, so every later setText passes through the limit.
		setDocument(new BwaInputFieldLimit());
   }
   
	/**
	 * Constructor mit Initialwert.
	 * 
	 * @param currentValue
	 */
   public BwaInputField(Object currentValue) {
		// Chained so the focus listener and the limiting document exist before setValue writes the
		// first text.
		this();
		setValue(currentValue);
	}
         

   /**
    * Liefert den aktuellen Wert abhängig von eingestelltem Datentyp.
    * @return String, Integer, Double bzw. null
    */
   public Object getValue() {
      String valueText = getText();
      
      // Empty text yields zero for the numeric types, not null. Text that cannot be parsed is
      // logged and yields null. All other types, and a field with no type yet, return the raw text.
      switch (type != null ? type : FieldType.TEXT) {
      case INTEGER:
         if (valueText.isEmpty()) {
            return Integer.valueOf(0);
         }
         // Über NumberFormat
         NumberFormat formatter = NumberFormat.getIntegerInstance();
         try {
            // The parse follows the default locale and stops at the first character it cannot
            // read, so "12abc" yields 12. Only text without a leading number fails.
            return Integer.valueOf(formatter.parse(valueText).intValue());
         } catch (ParseException e) {
            log.error("Eingegebener Text '" + valueText + "' stellt keine Zahl dar!");
            return null;
         }

      case DOUBLE:
         if (valueText.isEmpty()) {
            return Double.valueOf(0.0d);
         }
         // Über DecimalFormat
         NumberFormat doubleFormatter = DecimalFormat.getInstance();
         ((DecimalFormat)doubleFormatter).applyPattern(PATTERN_DOUBLE);
         try {
            // Uses the same pattern as the display, so grouping separators shown by formatAsDouble
            // parse back.
            return Double.valueOf(doubleFormatter.parse(valueText).doubleValue());
         } catch (ParseException e) {
            log.error("Eingegebener Text '" + valueText + "' stellt keine Zahl dar!");
            return null;
         }

      case PERCENT:
         if (valueText.isEmpty()) {
            return Double.valueOf(0.0d);
         }
         // Prozent in Double umrechnen
         NumberFormat percentFormatter = NumberFormat.getNumberInstance();
         try {
            // The number is taken as displayed, with no division by 100. A shown 12.5 yields 12.5.
            return Double.valueOf(percentFormatter.parse(valueText).doubleValue());
         } catch (ParseException e) {
            log.error("Eingegebener Text '" + valueText + "' stellt keine Zahl dar!");
            return null;
         }

      default:
         return valueText;
      }
   }

   /**
    * Setzt den übergebenen Wert und stellt ihn je nach Datentyp dar.
    * @param newValue muss instanceof Integer, Double oder String sein
    */
   public void setValue(Object newValue) {
      if (newValue == null) {
         setText("");   // Fehler wird nicht gemeldet!
         type = FieldType.TEXT;
         setHorizontalAlignment(SwingConstants.LEADING);
      } else if (newValue instanceof Integer) {
         // Writes the raw text first, then reformats it with locale grouping.
         setText(String.valueOf(newValue));
         type = FieldType.INTEGER;
         formatAsInt();
         setHorizontalAlignment(SwingConstants.TRAILING);
      } else if (newValue instanceof Double) {
         // Muss für Formatierung bekannt sein!
         if (type == null) {
            type = FieldType.PERCENT;   // Wenn nicht gesetzt, ist der Default PERCENT
         }
         if (type == FieldType.DOUBLE) {
         // Formatted from the number itself, since the raw text "1234.5" would be read with the
         // locale's grouping mark.
         setText(new DecimalFormat(PATTERN_DOUBLE).format(newValue));
         } else {
            // Shows one fraction digit, so 3.14159 appears as 3.1 with the locale's separator.
            formatAsPercent(((Double)newValue).doubleValue());
         }
         setHorizontalAlignment(SwingConstants.TRAILING);
      } else {
         setText(newValue.toString());
         type = FieldType.TEXT;
         setHorizontalAlignment(SwingConstants.LEADING);
      }
   }

      private void formatAsInt() {
         // Formatierung vornehmen (mit 1.000er Punkt).
         // Dabei wird mit Exception vorsichtig umgegangen
         NumberFormat formatter = NumberFormat.getIntegerInstance();
         try {
            // Parsing and then formatting normalizes user input. Unparsable text is left as typed.
            setText(formatter.format(formatter.parse(getText())));
         }
         catch (ParseException e) {
            // Wird ignoriert
         }
      }

      private void formatAsDouble() {
         // Formatierung vornehmen (mit 1.000er Punkt und mit 2 Nachkommastellen).
         // Dabei wird mit Exception vorsichtig umgegangen
         DecimalFormat formatter = (DecimalFormat)DecimalFormat.getInstance();
         // The pattern forces two fraction digits with the locale's symbols, so 1234.5 becomes
         // 1.234,50 in a German locale.
         formatter.applyPattern(PATTERN_DOUBLE);
         try {
            setText(formatter.format(formatter.parse(getText())));
         }
         catch (ParseException e) {
            // Wird ignoriert
         }
      }

      /**
       * Reads the displayed number back and shows it again with one fraction digit.
       */
      private void formatAsPercent() {
         NumberFormat formatter = NumberFormat.getNumberInstance();
         formatter.setMinimumFractionDigits(1);
         formatter.setMaximumFractionDigits(1);
         try {
            formatAsPercent(formatter.parse(getText()).doubleValue());
         }
         catch (ParseException e) {
            // Wird ignoriert
         }
      }
      
      private void formatAsPercent(double value) {
         NumberFormat formatter = NumberFormat.getNumberInstance();
         formatter.setMinimumFractionDigits(1);
         formatter.setMaximumFractionDigits(1);
         setText(formatter.format(value)); 
      }

      /////////////////////////
      // Implementierung von FocusListener
      @Override
      public void focusGained(FocusEvent e) {
      }

      @Override
      public void focusLost(FocusEvent e) {
         // TEXT and DATE fields, and a field with no type yet, keep their text as typed.
         switch (type != null ? type : FieldType.TEXT) {
            case INTEGER:
               formatAsInt();
               break;
            case DOUBLE:
               formatAsDouble();
               break;
            case PERCENT:
               formatAsPercent();
               break;
            default:
         }
      }

      public BwaInputComponentStyle getStyle() {
         return style;
      }

      /**
       * Affects later inserts only; existing longer text is not shortened.
       */
      public void setMaxLength(int maxLength) {
         this.maxLength = maxLength;
      }
        public void setBold(boolean bold) {
            if (style != null) {
                style.setBold(bold);
            }
      }

		/**
		 * Does not reformat the current text. It only influences later setValue and focus
		 * handling.
		 */
		public void setType(FieldType type) {
			this.type = type;
		}
}
