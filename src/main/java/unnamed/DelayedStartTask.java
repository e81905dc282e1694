/*
 * Runnable that HomeNavigator posts to run two seconds after its items are ready.
 */
package unnamed;

class DelayedStartTask implements Runnable {

	final HomeNavigator owner;

	DelayedStartTask(HomeNavigator owner) {

		this.owner = owner;
	}

	public void run() {

	}
}
