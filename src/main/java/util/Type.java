package util;

/**
 * The kind of requirement a test checks, as named in {@link Describe#type()}.
 * <p>
 * The prefix tells what is checked: ERR, that correct calls throw nothing; PRE, that a broken
 * precondition is rejected; POST and BHV, the result or behaviour; INV, the invariant. The suffix
 * tells what is called: CONS, a constructor; REQ, a query; CMD, a command.
 */
public enum Type {
	ERR_CONS, PRE_CONS, POST_CONS, INV_CONS,
	ERR_REQ, PRE_REQ, BHV_REQ,
	ERR_CMD, PRE_CMD, POST_CMD, INV_CMD
}
