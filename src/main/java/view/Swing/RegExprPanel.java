/*
 * Provides a one-line editor for text checked against a regular expression, with a red or green
 * indicator and a row of hint buttons below it. Each caret move queues a check of the text split
 * at the caret through the ExprManager. The result appends the manager's deterministic part,
 * recolours the indicator and label, and rebuilds one button per hint. Clicking a button inserts
 * its text at the caret, and that caret move starts the next check. Widgets are created lazily by
 * their getters.
 */
package view.Swing;

import expressions.RegularExpression;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import rGType.CharacterType;
import rGType.Value;

import view.ExprManager;
import view.HintListener;

@SuppressWarnings("serial")
public class RegExprPanel extends JPanel implements HintListener {
	
	private static final Dimension DefaultDim = new Dimension(300, 30);

	private ExprManager manager;
	
	public RegExprPanel(RegularExpression<Character, CharacterType> regExpr) {
		manager = new ExprManager(regExpr, true);
		
		// Widgets must exist before the first check, because it reads the input field's text and
		// caret.
		initialize();
		
		checkInput();
	}
	
	public RegExprPanel(RegularExpression<Character, CharacterType> regExpr, String label) {
		this(regExpr);
		
		getNameLabel().setText(label + ": ");
	}

	private void initialize() {
		setLayout(new BorderLayout(5, 5));

		JPanel textArea = new JPanel();
		textArea.setLayout(new BoxLayout(textArea, BoxLayout.X_AXIS));
		textArea.add(getNameLabel());
		textArea.add(getRegExprInput());
		textArea.add(getOkVisualizer());
		
		add(textArea, BorderLayout.NORTH);

		add(getHintButtonArea(), BorderLayout.CENTER);
	}

	private JPanel hintArea = null;

	private JPanel getHintButtonArea() {
		if (hintArea == null) {
			hintArea = new JPanel();
			hintArea.setLayout(new FlowLayout());
		}

		return hintArea;
	}

	private JLabel okVisualizer = null;

	private JLabel getOkVisualizer() {
		if (okVisualizer == null) {
			okVisualizer = new JLabel();
			okVisualizer.setOpaque(true);
			okVisualizer.setText("     ");

			// The field is already assigned, so the getter call nested in setVisualizer returns it
			// instead of recursing; the indicator starts red.
			setVisualizer(false);
		}

		return okVisualizer;
	}

	/**
	 * Green box and black label when the manager reports a match, red box and red label otherwise.
	 */
	private void setVisualizer(boolean ok) {
		getOkVisualizer().setBackground(ok ? Color.GREEN : Color.RED);
		getNameLabel().setForeground(ok ? Color.BLACK : Color.RED);
		okVisualizer.validate();
	}
	
	/**
	 * Inserts the hint at the caret: text "ab" with caret 1 and hint "x" gives "axb" with caret 2.
	 * The caret listener is detached only around setText, so the replacement queues no check of
	 * its own; the following caret move queues the check.
	 */
	public void notify(String hint) {
		int position = getRegExprInput().getCaretPosition();

		String text = getRegExprInput().getText();

		String newText = text.substring(0, position) + hint
				+ text.substring(position);

		getRegExprInput().removeCaretListener(caretListener);
		getRegExprInput().setText(newText);
		getRegExprInput().addCaretListener(caretListener);

		getRegExprInput().setCaretPosition(position + hint.length());

		getRegExprInput().grabFocus();
	}

	private JTextField regExprInput = null;
	private CaretListener caretListener = null;
	/**
	 * True when the most recent key press was Backspace; then no deterministic part is appended
	 * and the manager's check gets false.
	 */
	private boolean backSpaceTyped = false;

	public JTextField getRegExprInput() {
		if (regExprInput == null) {
			regExprInput = new JTextField();
			regExprInput.setText("");
			regExprInput.setPreferredSize(DefaultDim);

			caretListener = new CaretListener() {
				public void caretUpdate(CaretEvent e) {
					// Detached until the posted runnable re-adds it, so caret moves in between do not
					// queue more checks; it is re-added once, before the queued check runs.
					regExprInput.removeCaretListener(caretListener);
					EventQueue.invokeLater(new Runnable() {
						public void run() {
							checkInput();

							regExprInput.removeCaretListener(caretListener);
							regExprInput.addCaretListener(caretListener);
						}
					});
				}
			};

			regExprInput.addCaretListener(caretListener);
			
			regExprInput.addKeyListener(new KeyListener() {
				public void keyTyped(KeyEvent e) {
				}
				
				public void keyReleased(KeyEvent e) {
				}
				
				public void keyPressed(KeyEvent e) {
					// Every key press overwrites the flag, so it reflects only the last key.
					backSpaceTyped = e.getKeyCode() == KeyEvent.VK_BACK_SPACE;
				}
				
			});
		}

		return regExprInput;
	}

	/**
	 * Queued rather than run at once, so text and caret are read only after the events already on
	 * the queue have run.
	 */
	protected void checkInput() {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				String text = getRegExprInput().getText();
				int position = getRegExprInput().getCaretPosition();

				// The caret splits the text, e.g. "abc" with caret 2 gives "ab" and "c".
				String prefix = text.substring(0, position);
				String suffix = text.substring(position);

				manager.check(prefix, suffix, !backSpaceTyped);

				actualizeHints();
			}
		});
	}

	private void actualizeHints() {
		if (!backSpaceTyped) {
			// The deterministic part goes at the end of the text, not at the caret, and the caret
			// jumps to the end; that caret move queues a new check.
			String uniquePart = manager.getDeterministicPart().toString();
			if (uniquePart.length() > 0) {
				getRegExprInput().setText(getRegExprInput().getText() + uniquePart);
				getRegExprInput().setCaretPosition(getRegExprInput().getText().length());
			}
		}
		
		setVisualizer(manager.hasRecognized());
		
		List<String> hints = new Vector<String>();
		for (Value<Character> current : manager.getHints()) {
			hints.add(current.toString());
		}

		// Old buttons are discarded, then one button is added per hint in the iteration order of
		// the manager's hint set.
		getHintButtonArea().removeAll();
		
		for (String current : hints) {
			getHintButtonArea().add(new HintButton(current, this));
		}

		getHintButtonArea().validate();
		getHintButtonArea().repaint();
	}

	private JLabel nameLabel = null;
	private JLabel getNameLabel() {
		if (nameLabel == null) {
			nameLabel = new JLabel();
		}
		return nameLabel;
	}
}
