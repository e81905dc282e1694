/*
 * Result hook with two outcomes: nothing found, or the loaded list.
 */
package unnamed;

import java.util.ArrayList;

public abstract class Callback {

	public abstract void onNoItems();

	@SuppressWarnings("rawtypes")
	public abstract void onItemsReady(ArrayList data);
}
