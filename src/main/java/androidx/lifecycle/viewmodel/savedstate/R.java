package androidx.lifecycle.viewmodel.savedstate;

/**
 * Resource identifiers for the saved-state view model library
 */
public final class R {
	private R() {}

	/**
	 * View tag ids
	 */
	public static final class id {
		private id() {}

		public static final int view_tree_saved_state_registry_owner = 2131296791;
		public static final int view_tree_view_model_store_owner = 2131296792;
	}
}
