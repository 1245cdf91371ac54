package de.lanrinex.avanti.bav.bwa.printing;

/**
 * One note on the notes page: an optional column number, the keyword and its explanation.
 */
public class Hinweis {
	private final String number;
	private final String keyword;
	private final String explanation;

	public Hinweis(final String number, final String keyword, final String explanation) {
		this.number = number;
		this.keyword = keyword;
		this.explanation = explanation;
	}

	/**
	 * Note without a column number.
	 */
	public Hinweis(final String keyword, final String explanation) {
		this(null, keyword, explanation);
	}

	public String getNumber() {
		return number;
	}
	public String getKeyword() {
		return keyword;
	}
	public String getExplanation() {
		return explanation;
	}
}
