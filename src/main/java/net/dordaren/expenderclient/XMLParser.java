/*
 * Declares an empty public class with no fields or methods.
 */
package net.dordaren.expenderclient;

public class XMLParser {

}
