/*
 * Puts a hint card inside a scroll pane so long cards scroll.
 */
package view.Swing;

import javax.swing.JScrollPane;

@SuppressWarnings("serial")
public class HintCardScrollable extends JScrollPane {
	public HintCardScrollable(HintCard hintCard) {
		super(hintCard);
	}
}
