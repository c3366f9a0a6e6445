package serie04;

/**
 * The civility of a contact: unknown, Mister, Missis or Miss.
 * <p>
 * The only allowed changes of civility are:
 * <pre>
 *     UKN --> MR | MRS | MS
 *     MRS --> MS
 *     MS  --> MRS
 * </pre>
 */
public enum Civ {
	UKN(""), MR("M."), MRS("Mme"), MS("Mlle");

	private final String label;

	Civ(String label) {
		this.label = label;
	}

	/**
	 * Tells whether this civility may change to <code>candidate</code>.
	 * 
	 * @pre <pre>
	 *     candidate != null </pre>
	 * @post <pre>
	 *     result == true
	 *         iff this == UKN && candidate != UKN
	 *             || this == MRS && candidate == MS
	 *             || this == MS && candidate == MRS </pre>
	 */
	public boolean canEvolveTo(Civ candidate) {
		assert candidate != null;

		switch (this) {
		case UKN:
			return candidate != UKN;
		case MRS:
			return candidate == MS;
		case MS:
			return candidate == MRS;
		default:
			return false;
		}
	}

	/**
	 * The label of this civility: "" for UKN, "M." for MR, "Mme" for MRS and "Mlle" for MS.
	 */
	@Override
	public String toString() {
		return label;
	}
}
