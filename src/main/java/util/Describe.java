package util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes the requirement that a test method checks. Kept at run time so that the
 * descriptions can be read from the test classes.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Describe {

	/**
	 * The signature of the constructor or method under test.
	 */
	String signature();

	/**
	 * The kind of requirement checked.
	 */
	Type type();

	/**
	 * The requirement itself.
	 */
	String value();

	/**
	 * The methods that the test also relies on, if any.
	 */
	String[] depends() default {};
}
