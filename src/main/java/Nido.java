/**
 * The player's Nido as RangesPanel replays it over the route: level, exp and stat exp grow, and
 * the stats follow the first generation's formulas, all in integer steps.
 */
public class Nido
{
	private static final int ATK = 1, DEF = 2, SPD = 3, SPC = 4;

	private int level;
	private int exp;
	private int[] base = new int[5];
	private int[] dvs;
	private int[] statExp = new int[5];
	// The battle's X items and badge boosts per stat; HP has none.
	private int[] xItems;
	private int[] badgeBoosts;
	private boolean[] badges = new boolean[5];

	public Nido(int level, int hp, int atk, int def, int spd, int spc, int xatk, int xdef, int xspd,
			int xspc, int atkBB, int defBB, int spdBB, int spcBB)
	{
		this.level = level;
		exp = expForLevel(level);
		dvs = new int[] {hp, atk, def, spd, spc};
		xItems = new int[] {0, xatk, xdef, xspd, xspc};
		badgeBoosts = new int[] {0, atkBB, defBB, spdBB, spcBB};
	}

	/**
	 * Medium slow growth: the total exp that level n needs.
	 */
	private static int expForLevel(int n)
	{
		return 6 * n * n * n / 5 - 15 * n * n + 100 * n - 140;
	}

	public void setBase(int hp, int atk, int def, int spd, int spc)
	{
		base = new int[] {hp, atk, def, spd, spc};
	}

	public void gainExp(int amount)
	{
		exp += amount;
		while (level < 100 && exp >= expForLevel(level + 1))
			level++;
	}

	public void eatRareCandy()
	{
		if (level < 100)
		{
			level++;
			exp = expForLevel(level);
		}
	}

	public void gainStatExp(int hp, int atk, int def, int spd, int spc, int participants)
	{
		int[] gained = {hp, atk, def, spd, spc};
		for (int i = 0; i < 5; i++)
			statExp[i] = Math.min(65535, statExp[i] + gained[i] / participants);
	}

	public void setAtkBadge(boolean badge)
	{
		badges[ATK] = badge;
	}

	public void setDefBadge(boolean badge)
	{
		badges[DEF] = badge;
	}

	public void setSpdBadge(boolean badge)
	{
		badges[SPD] = badge;
	}

	public void setSpcBadge(boolean badge)
	{
		badges[SPC] = badge;
	}

	/**
	 * The plain stat, without X items or badges.
	 */
	private int trueStat(int stat)
	{
		int statExpBonus = Math.min(255, (int) Math.ceil(Math.sqrt(statExp[stat]))) / 4;
		return ((base[stat] + dvs[stat]) * 2 + statExpBonus) * level / 100 + 5;
	}

	/**
	 * Each X item adds a stage of (2 + n) / 2. A held badge multiplies by 9/8 once, and once more
	 * for each badge boost of the battle.
	 */
	private int battleStat(int stat)
	{
		int value = trueStat(stat) * (2 + xItems[stat]) / 2;
		if (badges[stat])
		{
			for (int i = 0; i <= badgeBoosts[stat]; i++)
				value = value * 9 / 8;
		}
		return Math.min(999, value);
	}

	public int getLevel()
	{
		return level;
	}

	public int getAtk()
	{
		return battleStat(ATK);
	}

	public int getDef()
	{
		return battleStat(DEF);
	}

	public int getSpc()
	{
		return battleStat(SPC);
	}

	public int getTrueAtk()
	{
		return trueStat(ATK);
	}

	public int getTrueDef()
	{
		return trueStat(DEF);
	}

	public int getTrueSpc()
	{
		return trueStat(SPC);
	}

	public int getBaseSpd()
	{
		return base[SPD];
	}
}
