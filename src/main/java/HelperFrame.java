/*
 * Builds the tool's window and turns typed numbers into updates of two panels. The constructor
 * creates the bridge-candy box, both panels, a 3 by 5 grid of fields plus a Level field, and the
 * Options menu, then sizes the frame. Each field keeps its last applied value, and pressing Enter
 * parses the text. Only an in-range number is stored and passed on: DV edits go to both panels
 * through applyDVs, while stat exp and level edits ask RangesPanel to rebuild its table. The
 * panels read back through the public getters, and setHiker keeps the hiker flag and forwards it
 * to both panels.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The main window: LateGamePanel on the left, RangesPanel on the right, and the frame's own fields
 * (DVs, Route 3 and Mt. Moon stat exp, Nido's catch level) in the corner that RangesPanel leaves
 * free. A field is applied on Enter.
 */
public class HelperFrame extends JFrame
{
	private static final long serialVersionUID = 1L;
	private static final String FONT = "SansSerif";
	// Rows of the field grid; its columns are HP, Atk, Def, Spd, Spc.
	private static final int DVS = 0, ROUTE_THREE = 1, MT_MOON = 2;

	/**
	 * Nido's catch level. It starts at 3, seeds fieldLevel, and changes only when Enter gives a
	 * value from 1 to 100.
	 */
	public int originalLevel = 3;
	public JComboBox<String> comboBoxBridgeCandies;
	LateGamePanel lateGamePanel;
	RangesPanel rangesPanel;
	/**
	 * Indexed [row][column], with rows DVS, ROUTE_THREE and MT_MOON and columns HP, Atk, Def, Spd,
	 * Spc. Package access lets the tests type into them.
	 */
	JTextField[][] fields = new JTextField[3][5];
	JTextField fieldLevel;
	private JCheckBoxMenuItem menuItemAgatha;
	// The values last applied from the fields.
	private int[][] values = new int[3][5];
	/**
	 * Written by setHiker, which also forwards it to both panels; isHiker reads it back.
	 */
	private boolean hiker;

	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				HelperFrame frame = new HelperFrame();
				frame.setVisible(true);
				frame.applyDVs();
			}
		});
	}

	public HelperFrame()
	{
		super("Nido Helper");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setResizable(false);
		// With a null layout every child is placed by setBounds, so the panels and fields all use
		// absolute pixel positions inside the 764 by 572 content area that pack sizes the frame
		// to.
		getContentPane().setLayout(null);
		getContentPane().setPreferredSize(new Dimension(764, 572));

		String[] bridgeOptions = { "After First Lass", "Hiker Strats", "After Second Lass", "After Mankey Guy" };
		comboBoxBridgeCandies = new JComboBox<String>(bridgeOptions);
		// The box is added to RangesPanel below, so these bounds are in that panel's coordinates,
		// not the frame's.
		comboBoxBridgeCandies.setBounds(100, 5, 120, 20);
		comboBoxBridgeCandies.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				rangesPanel.updateTable("comboBoxBridgeCandies");
			}
		});

		lateGamePanel = new LateGamePanel(this, FONT);
		rangesPanel = new RangesPanel(this, FONT);
		rangesPanel.add(comboBoxBridgeCandies);
		// The fields go in before the panels. Swing finds and paints lower child indexes on top,
		// so the fields stay visible and clickable where they overlap RangesPanel's area.
		initFields();
		add(lateGamePanel);
		add(rangesPanel);
		initMenu();
		pack();
		setLocationRelativeTo(null);
	}

	/**
	 * Lays the grid and the Level field out in RangesPanel's top-right corner (x >= 540, y < 165).
	 */
	private void initFields()
	{
		String[] columns = { "HP", "Atk", "Def", "Spd", "Spc" };
		String[] rows = { "DVs", "Route 3", "Mt. Moon" };
		for (int c = 0; c < 5; c++)
			addLabel(columns[c], 606 + 31 * c, 5);
		for (int r = 0; r < 3; r++)
		{
			addLabel(rows[r], 542, 30 + 25 * r);
			for (int c = 0; c < 5; c++)
			{
				// The anonymous listener needs effectively final copies, because the loop counters
				// keep changing.
				final int row = r, column = c;
				fields[r][c] = new JTextField("0");
				fields[r][c].setBounds(606 + 31 * c, 30 + 25 * r, 28, 20);
				fields[r][c].addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt)
					{
						// DVs accept 0 to 15 and stat exp 0 to 65535. A rejected entry puts
						// values[row][column] back into the field, so the field never shows a
						// number that was not applied.
						int value = read(fields[row][column], values[row][column], 0, row == DVS ? 15 : 65535);
						// A result of -1 can only mean rejection, because every min passed to read
						// is at least 0.
						if (value >= 0)
						{
							values[row][column] = value;
							if (row == DVS)
								applyDVs();
							else
								rangesPanel.updateTable("Stat exp");
						}
					}
				});
				add(fields[r][c]);
			}
		}
		addLabel("Level", 542, 110);
		fieldLevel = new JTextField(originalLevel + "");
		fieldLevel.setBounds(606, 110, 28, 20);
		fieldLevel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				// The level must be 1 to 100. Typing 0, for instance, is rejected and the field
				// shows the current originalLevel again.
				int value = read(fieldLevel, originalLevel, 1, 100);
				if (value >= 0)
				{
					originalLevel = value;
					rangesPanel.updateTable("Level");
				}
			}
		});
		add(fieldLevel);
	}

	private void addLabel(String text, int x, int y)
	{
		JLabel label = new JLabel(text);
		label.setBounds(x, y, 64, 20);
		label.setFont(new Font(FONT, Font.BOLD, 11));
		add(label);
	}

	/**
	 * The field's whole number when it lies within min..max. Otherwise the field gets last back
	 * and -1 is returned.
	 */
	private int read(JTextField field, int last, int min, int max)
	{
		try
		{
			// trim accepts surrounding spaces. Text too large for an int also throws
			// NumberFormatException and ends in the reset below.
			int value = Integer.parseInt(field.getText().trim());
			if (value >= min && value <= max)
				return value;
		}
		catch (NumberFormatException e)
		{
		}
		// Reached on a parse failure or an out-of-range number.
		field.setText(last + "");
		return -1;
	}

	private void initMenu()
	{
		JMenu menuOptions = new JMenu("Options");
		final JCheckBoxMenuItem menuItemInternational = new JCheckBoxMenuItem("International", true);
		menuItemInternational.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				lateGamePanel.setInternational(menuItemInternational.isSelected());
				rangesPanel.setInternational(menuItemInternational.isSelected());
			}
		});
		menuOptions.add(menuItemInternational);
		final JCheckBoxMenuItem menuItemOITN = new JCheckBoxMenuItem("OITN");
		menuItemOITN.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				// The flag is set before the rebuild is requested, so the new table sees it. Add
				// Crits below follows the same order.
				rangesPanel.OITN = menuItemOITN.isSelected();
				rangesPanel.updateTable("OITN");
			}
		});
		menuOptions.add(menuItemOITN);
		final JCheckBoxMenuItem menuItemAddCrits = new JCheckBoxMenuItem("Add Crits");
		menuItemAddCrits.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				rangesPanel.AddCrits = menuItemAddCrits.isSelected();
				rangesPanel.updateTable("Add Crits");
			}
		});
		menuOptions.add(menuItemAddCrits);
		final JCheckBoxMenuItem menuItemAllSplitsOff = new JCheckBoxMenuItem("All Splits Off");
		menuItemAllSplitsOff.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				rangesPanel.turnAllOff(menuItemAllSplitsOff.isSelected());
			}
		});
		menuOptions.add(menuItemAllSplitsOff);
		// Kept as a field so that isAgatha can read the box's current state at any time.
		menuItemAgatha = new JCheckBoxMenuItem("Agatha");
		menuItemAgatha.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				lateGamePanel.updateOptions();
			}
		});
		menuOptions.add(menuItemAgatha);
		menuOptions.addSeparator();
		JMenuItem menuItemReset = new JMenuItem("Reset");
		menuItemReset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt)
			{
				// Both panels reset themselves. Of the frame's own fields, only the DV row is
				// zeroed here; the stat exp rows, the Level field and the menu checkboxes keep
				// their values.
				lateGamePanel.reset();
				rangesPanel.reset();
				for (int c = 0; c < 5; c++)
				{
					values[DVS][c] = 0;
					fields[DVS][c].setText("0");
				}
			}
		});
		menuOptions.add(menuItemReset);
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(menuOptions);
		setJMenuBar(menuBar);
	}

	/**
	 * Hands the DVs to both panels, which recompute their tables. main calls it once the window
	 * shows, so both tables are filled at start.
	 */
	private void applyDVs()
	{
		int[] dvs = values[DVS];
		// LateGamePanel receives only Atk, Spd and Spc (indexes 1, 3 and 4), while RangesPanel
		// receives all five.
		lateGamePanel.updateStats(dvs[1], dvs[3], dvs[4]);
		rangesPanel.updateStats(dvs[0], dvs[1], dvs[2], dvs[3], dvs[4]);
	}

	public String getExecutionPath()
	{
		// Reads the working directory at call time. DataFileTest changes user.dir to point a run
		// at a copied resources folder.
		return System.getProperty("user.dir");
	}

	public void setHiker(boolean hiker)
	{
		this.hiker = hiker;
		lateGamePanel.setHiker(hiker);
		rangesPanel.setHiker(hiker);
	}

	public boolean isHiker()
	{
		return hiker;
	}

	public boolean isAgatha()
	{
		// Read live from the menu item rather than cached.
		return menuItemAgatha.isSelected();
	}

	public void setGymOrder(int first, int second, int last)
	{
		rangesPanel.setGymOrder(first, second, last);
	}

	public int[] getRouteThreeStatExp()
	{
		// Returns the row array itself, not a copy, so a caller sees values applied later. The
		// same holds for getMtMoonStatExp.
		return values[ROUTE_THREE];
	}

	public int[] getMtMoonStatExp()
	{
		return values[MT_MOON];
	}
}
