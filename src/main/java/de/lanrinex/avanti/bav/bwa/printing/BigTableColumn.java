/*
 * Mutable holder for one column of a printed table: header text, a column number kept as text, a
 * float width and a whole-number right padding. The full constructor sets all four, while the
 * no-argument one leaves them null or zero.
 */
package de.lanrinex.avanti.bav.bwa.printing;

public class BigTableColumn {
		private String headerText;
		private String colNr;
		private float width;
		private int rightPadding;
		
		public BigTableColumn() {
			super();
		}
		public BigTableColumn(String headerText, String colNr, float width,
				int rightPadding) {
			this();
			this.headerText = headerText;
			this.colNr = colNr;
			this.width = width;
			this.rightPadding = rightPadding;
		}
		
		public String getHeaderText() {
			return headerText;
		}
		public void setHeaderText(String headerText) {
			this.headerText = headerText;
		}		
		public String getColNr() {
			return colNr;
		}
		public void setColNr(String colNr) {
			this.colNr = colNr;
		}
		public float getWidth() {
			return width;
		}
		public void setWidth(float width) {
			this.width = width;
		}
		public int getRightPadding() {
			return rightPadding;
		}
		public void setRightPadding(int rightPadding) {
			this.rightPadding = rightPadding;
		}
	}
