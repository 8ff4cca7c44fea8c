/*
 * Declares an empty public class with no fields or methods.
 */
package tw.com.dratavia.gaia.base.xml;

public class GaiaDom4j {

}
