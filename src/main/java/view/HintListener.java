package view;

/**
 * Wird benachrichtigt, wenn der Benutzer einen Hint gewaehlt hat, z.B. ueber einen HintButton oder eine HintCard.
 */
public interface HintListener {

	/**
	 * @param hint der gewaehlte Hint, der an der Cursor-Position eingefuegt werden soll
	 */
	void notify(String hint);
}
