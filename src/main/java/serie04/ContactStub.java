package serie04;

/**
 * A <i>stub</i> implementation of {@link Contact}.
 * <p>
 * This <i>stub</i> contains an integer used as id (used to create a total
 * order). first name and last names are always {@code null}.
 * 
 */
public class ContactStub implements Contact {

	/**
	 * Id that alone defines the order between stubs.
	 */
	private int i;
	
	private Civ c;
	
	public ContactStub(int i) {
		this(i, Civ.UKN);
	}
	
	public ContactStub(int i, Civ c) {
		super();
		this.i = i;
		this.c = c;
	}
	
	@Override
	public Civ getCivility() {
		return c;
	}

	@Override
	public String getFirstName() {
		return null;
	}

	@Override
	public String getLastName() {
		return null;
	}

	@Override
	public Contact evolve(Civ civility) {
		// Keeps the id, so the evolved stub compares equal in order to the original. No transition
		// rule is checked here.
		return new ContactStub(i, civility);
	}

	@Override
	public int compareTo(Contact o) {
		if (o == null) {
			throw new NullPointerException();
		}
		// Only ContactStub arguments are expected. The sign of the id difference gives the order.
		return i - ((ContactStub) o).i;
	}
}
