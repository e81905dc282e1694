/*
 * Mutable data holder with only public fields, all of which start as null.
 */
package unnamed;

import java.util.ArrayList;

public final class DataRecord {

	public RecordItem firstItem;
	public RecordItem lastItem;
	public ArrayList items;
	public Object first;
	public Object second;
}
