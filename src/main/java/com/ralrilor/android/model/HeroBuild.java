/*
 * Models one saved hero build as an ORMLite row: a hero alias and level, a 25-slot skill build of
 * integer SkillType codes, and nine item builds, one of which is active. Skill points enter
 * through addSkillPoint, which walks the slots up to the current level and puts the point in the
 * earliest free slot that isUpdateAllowed accepts. Ability and talent levels are counted back out
 * of the same array. Item reads and writes go through the active item build, and the item-build
 * getters first turn retired item aliases into the "empty" sentinel. The legacy item_aliases
 * column and upgradeToDatabaseVersion carry older rows forward.
 */
package com.ralrilor.android.model;

import android.text.TextUtils;

import com.ralrilor.android.utils.HeroAliasMapper;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@DatabaseTable(tableName = "hero_build")
public class HeroBuild implements Serializable {
	/**
	 * Column name constants; the field annotations below use the same names as their columnName
	 * values.
	 */
	public static final String TABLE_NAME = "hero_build";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_SERVER_ID = "server_id";
	public static final String COLUMN_SYNC_STATUS = "sync_status";
	public static final String COLUMN_DELETED = "deleted";
	public static final String COLUMN_FAVORITE = "favorite";
	public static final String COLUMN_NEED_SYNC_FAVORITE = "need_sync_favorite";
	public static final String COLUMN_LAST_MODIFIED = "last_modified";
	public static final String COLUMN_HERO_ALIAS = "hero_alias";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_HERO_LEVEL = "hero_level";
	public static final String COLUMN_ACTIVE_ITEM_BUILD = "active_item_build";
	public static final String COLUMN_ITEM_BUILDS = "item_builds";
	public static final String COLUMN_ITEM_ALIASES = "item_aliases";
	public static final String COLUMN_SKILL_BUILD = "skill_build";
	/**
	 * authorId carries no DatabaseField annotation, so it is not stored in this table.
	 */
	public static final String AUTHOR_ID = "authorId";

	/**
	 * Values for syncStatus; a new object starts at 0, SYNC_STATUS_NOT_SYNCED.
	 */
	public static final int SYNC_STATUS_NOT_SYNCED = 0;
	public static final int SYNC_STATUS_SUCCESS = 1;
	public static final int SYNC_STATUS_ERROR = 2;

	/**
	 * Bounds for heroLevel; MAX_HERO_LEVEL also sizes the skill build at one slot per level.
	 */
	public static final int MAX_HERO_LEVEL = 25;
	public static final int MIN_HERO_LEVEL = 1;

	// Item builds
	public static final int MAX_ITEM_BUILDS = 9;
	/**
	 * The nine item builds split into four core builds (9 - 5) and five custom ones;
	 * ITEM_BUILD_NAMES is indexed the same way, with the core names first.
	 */
	public static final int MAX_CUSTOM_ITEM_BUILDS = 5;
	public static final int MAX_CORE_ITEM_BUILDS = MAX_ITEM_BUILDS - MAX_CUSTOM_ITEM_BUILDS;
	private static final String[] ITEM_BUILD_NAMES = {
			"Starting Game (Level 1)",
			"Early Game (Level 7)",
			"Mid Game (Level 16)",
			"Late Game (Level 25)",
			"Custom 1",
			"Custom 2",
			"Custom 3",
			"Custom 4",
			"Custom 5"};
	/**
	 * Index 4 is the first slot after the four core builds, so a new build starts on "Custom 1",
	 * whose level from getHeroLevelForItemBuild is 25.
	 */
	public static final int DEFAULT_ACTIVE_ITEM_BUILD = MAX_CORE_ITEM_BUILDS;

	/**
	 * MAX_ABILITIES is how many ability positions hasFreePoints sums; MAX_ITEMS caps the legacy
	 * item list and sizes the list that getItemAliases builds.
	 */
	public static final int MAX_ABILITIES = 4;
	public static final int MAX_ITEMS = 6;

	/**
	 * Assigned by ORMLite when the row is created, and 0 before that.
	 */
	@DatabaseField(generatedId = true, columnName = COLUMN_ID)
	private int id;

	@DatabaseField(columnName = COLUMN_SERVER_ID)
	private String serverId;

	private String authorId;

	@DatabaseField(columnName = COLUMN_SYNC_STATUS)
	private int syncStatus;

	@DatabaseField(columnName = COLUMN_DELETED)
	private boolean deleted;

	@DatabaseField(columnName = COLUMN_FAVORITE)
	private boolean favorite;

	@DatabaseField(columnName = COLUMN_NEED_SYNC_FAVORITE)
	private boolean needSyncFavorite;

	@DatabaseField(columnName = COLUMN_LAST_MODIFIED)
	private long lastModified;

	@DatabaseField(columnName = COLUMN_HERO_ALIAS)
	private String heroAlias;

	@DatabaseField(columnName = COLUMN_NAME)
	private String name;

	/**
	 * Starts at 1; together with a NONE first slot and no items, this is what isEmpty treats as
	 * untouched.
	 */
	@DatabaseField(columnName = COLUMN_HERO_LEVEL)
	private int heroLevel = MIN_HERO_LEVEL;

	/**
	 * Index into itemBuilds; every item read and write goes through itemBuilds[activeItemBuild].
	 */
	@DatabaseField(columnName = COLUMN_ACTIVE_ITEM_BUILD)
	private int activeItemBuild = DEFAULT_ACTIVE_ITEM_BUILD;

	/**
	 * Stored as one serialized value; null after the no-argument constructor until it is loaded or
	 * set.
	 */
	@DatabaseField(columnName = COLUMN_ITEM_BUILDS, dataType = DataType.SERIALIZABLE)
	private ItemBuild[] itemBuilds;

	// Only read when upgrading to database version 2
	@DatabaseField(columnName = COLUMN_ITEM_ALIASES, dataType = DataType.SERIALIZABLE, readOnly = true)
	private String[] itemAliases;

	/**
	 * One SkillType code per hero level, with index 0 being level 1; a fresh array holds 0 in
	 * every slot.
	 */
	@DatabaseField(columnName = COLUMN_SKILL_BUILD, dataType = DataType.SERIALIZABLE)
	private int[] skillBuild = new int[MAX_HERO_LEVEL];

	/**
	 * ORMLite uses this to build objects for rows it reads; itemBuilds stays null.
	 */
	public HeroBuild() {
	}

	/**
	 * Copies the build's content but not its id, server id, sync, deleted, favorite or timestamp
	 * fields, so the copy starts as an unsaved, not-synced record. The source skill build must be
	 * no longer than 25 slots to fit this array, and each ItemBuild is rebuilt through its own
	 * copy constructor.
	 */
	public HeroBuild(HeroBuild heroBuild) {
		heroAlias = heroBuild.heroAlias;
		heroLevel = heroBuild.heroLevel;
		authorId = heroBuild.authorId;
		activeItemBuild = heroBuild.activeItemBuild;
		name = heroBuild.name;

		System.arraycopy(heroBuild.skillBuild, 0, skillBuild, 0, heroBuild.skillBuild.length);

		itemBuilds = new ItemBuild[heroBuild.itemBuilds.length];

		for (int i = 0; i < heroBuild.itemBuilds.length; i++) {
			itemBuilds[i] = new ItemBuild(heroBuild.itemBuilds[i]);
		}
	}

	/**
	 * Starting point for a new build: level 1, every skill slot 0, and nine empty item builds
	 * named and levelled by position.
	 */
	public HeroBuild(String heroAlias) {
		this.heroAlias = heroAlias;

		createEmptyItemBuilds();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getAuthorId() {
		return authorId;
	}

	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public int getSyncStatus() {
		return syncStatus;
	}

	public void setSyncStatus(int syncStatus) {
		this.syncStatus = syncStatus;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public boolean isNeedSyncFavorite() {
		return needSyncFavorite;
	}

	public void setNeedSyncFavorite(boolean needSyncFavorite) {
		this.needSyncFavorite = needSyncFavorite;
	}

	public String getHeroAlias() {
		return heroAlias;
	}

	/**
	 * A null or empty alias is ignored and the current one is kept.
	 */
	public void setHeroAlias(String heroAlias) {
		if (!TextUtils.isEmpty(heroAlias)) {
			this.heroAlias = heroAlias;
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Levels above MAX_HERO_LEVEL are rejected with IllegalArgumentException.
	 */
	public void setHeroLevel(int heroLevel) {
		if (heroLevel > MAX_HERO_LEVEL) {
			throw new IllegalArgumentException("Hero level cannot be > " + MAX_HERO_LEVEL);
		}

		this.heroLevel = heroLevel;
	}

	public int getHeroLevel() {
		return heroLevel;
	}

	/**
	 * Caps the hero level at the active item build's own level; for example level 20 with the Mid
	 * Game build (16) gives 16, while a custom build (25) gives 20.
	 */
	public int getItemBuildMaxHeroLevel() {
		ItemBuild itemBuild = itemBuilds[activeItemBuild];

		return Math.min(heroLevel, itemBuild.maxHeroLevel);
	}

	/**
	 * Counts LEFT and RIGHT talent picks across all 25 slots, whatever the current level.
	 */
	public int getTalentTreeLevel() {
		int level = 0;

		for (int i = 0; i < MAX_HERO_LEVEL; i++) {
			int type = skillBuild[i];

			if (SkillType.LEFT.is(type) || SkillType.RIGHT.is(type)) {
				level++;
			}
		}

		return level;
	}

	/**
	 * Counts over all 25 slots; getItemBuildMaxAbilityLevel below stops at the active item build's
	 * capped level instead.
	 */
	public int getAbilityLevel(int abilityPosition) {
		return getAbilityLevel(abilityPosition, MAX_HERO_LEVEL);
	}

	public int getItemBuildMaxAbilityLevel(int abilityPosition) {
		return getAbilityLevel(abilityPosition, getItemBuildMaxHeroLevel());
	}

	/**
	 * Counts the first heroLevel slots that feed the given 0-based position. Codes below
	 * ATTRIBUTES match position + 1 directly, and every code above ATTRIBUTES is credited to the
	 * position whose number equals the ATTRIBUTES code.
	 */
	private int getAbilityLevel(int abilityPosition, int heroLevel) {
		int level = 0;

		for (int i = 0; i < heroLevel; i++) {
			int type = skillBuild[i];

			if (type < SkillType.ATTRIBUTES.get() && abilityPosition + 1 == type ||
					type > SkillType.ATTRIBUTES.get() && abilityPosition + 1 == SkillType.ATTRIBUTES.get()) {
				level++;
			}
		}

		return level;
	}

	/**
	 * Decodes one slot of the skill build, indexing the array directly by the given value.
	 */
	public SkillType getSkillType(int abilityPosition) {
		int type = skillBuild[abilityPosition];

		return SkillType.from(type);
	}

	/**
	 * Writes into the active item build only.
	 */
	public void setItem(int itemPosition, String itemAlias) {
		if (itemPosition > MAX_ITEMS) {
			throw new IllegalArgumentException("Item position cannot be > " + MAX_ITEMS);
		}

		itemBuilds[activeItemBuild].itemAliases[itemPosition] = itemAlias;
	}

	/**
	 * Returns the active build's aliases in slot order, skipping the "empty" sentinel, so the list
	 * can be shorter than MAX_ITEMS.
	 */
	public List<String> getItemAliases() {
		List<String> aliases = new ArrayList<>(MAX_ITEMS);
		ItemBuild itemBuild = itemBuilds[activeItemBuild];

		for (String alias : itemBuild.itemAliases) {
			if (!alias.equals("empty")) {
				aliases.add(alias);
			}
		}

		return aliases;
	}

	/**
	 * For internal use when upgrading to database version 2.
	 */
	private void setItemAliases(List<String> itemAliases) {
		// Copies into the first slots of the active item build, so itemBuilds and activeItemBuild
		// must already be set; slots past the list's size keep their values.
		if (itemAliases == null) {
			throw new NullPointerException("Item aliases list cannot be null");
		}

		if (itemAliases.size() > MAX_ITEMS) {
			throw new IllegalArgumentException("Item aliases size cannot be > " + MAX_ITEMS);
		}

		for (int i = 0; i < itemAliases.size(); i++) {
			itemBuilds[activeItemBuild].itemAliases[i] = itemAliases.get(i);
		}
	}

	private boolean containsItem(String alias) {
		return getItemAliases().contains(alias);
	}

	/**
	 * Searches only the active item build.
	 */
	public boolean containsOctarineCore() {
		return containsItem("octarine_core");
	}

	/**
	 * Scans the slots up to the current level and counts points already spent on this skill, or,
	 * for a code above ATTRIBUTES, on any code above ATTRIBUTES. The first NONE slot whose index
	 * passes isUpdateAllowed gets the point and the scan stops. An empty slot that fails the rule
	 * is passed over so a later one can take the point, and if none passes nothing changes.
	 */
	public void addSkillPoint(SkillType skillType) {
		int spentPoints = 0;

		for (int i = 0; i < heroLevel; i++) {
			int type = skillBuild[i];

			if (SkillType.NONE.is(type)) {
				if (isUpdateAllowed(skillType, spentPoints, i)) {
					skillBuild[i] = skillType.get();
					break;
				}
			} else if (skillType.get() < SkillType.ATTRIBUTES.get() && skillType.is(type) ||
					skillType.get() > SkillType.ATTRIBUTES.get() && type > SkillType.ATTRIBUTES.get()) {
				spentPoints++;
			}
		}
	}

	public void setItemBuilds(ItemBuild[] itemBuilds) {
		this.itemBuilds = itemBuilds;
	}

	/**
	 * Cleans retired aliases in place before returning the live array, so even this getter changes
	 * the build.
	 */
	public ItemBuild[] getItemBuilds() {
		removeNotExistingItemsFromItemBuilds();

		return itemBuilds;
	}

	/**
	 * Does the same cleanup, then returns a new array holding only the builds whose isEmpty is
	 * false, in their original order.
	 */
	public ItemBuild[] getNotEmptyItemBuilds() {
		removeNotExistingItemsFromItemBuilds();

		List<ItemBuild> notEmptyItemBuilds = new ArrayList<>();

		for (ItemBuild itemBuild : itemBuilds) {
			if (!itemBuild.isEmpty()) {
				notEmptyItemBuilds.add(itemBuild);
			}
		}

		ItemBuild[] itemBuilds = new ItemBuild[notEmptyItemBuilds.size()];

		return notEmptyItemBuilds.toArray(itemBuilds);
	}

	private void removeNotExistingItemsFromItemBuilds() {
		// Replaces aliases of items that no longer exist with empty slots
		removeItemsByAliasesFromItemBuilds("poor_mans_shield", "flying_courier", "iron_talon", "diffusal_blade_2");

		removeItemsByAliasesFromItemBuilds("ring_of_aquila");
	}

	/**
	 * Overwrites every slot in every item build that matches any of the given aliases with
	 * "empty".
	 */
	private void removeItemsByAliasesFromItemBuilds(String... aliases) {
		for (ItemBuild itemBuild : itemBuilds) {
			for (int i = 0; i < itemBuild.itemAliases.length; i++) {
				for (String alias : aliases) {
					if (alias.equals(itemBuild.itemAliases[i])) {
						itemBuild.itemAliases[i] = "empty";
					}
				}
			}
		}
	}

	public int getActiveItemBuild() {
		return activeItemBuild;
	}

	public void setSkillBuild(int[] skillBuild) {
		this.skillBuild = skillBuild;
	}

	public int[] getSkillBuild() {
		return skillBuild;
	}

	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}

	public long getLastModified() {
		return lastModified;
	}

	/**
	 * The third argument is a 0-based slot index, that is the level minus one. Basic abilities
	 * allow one point per two levels: index 0 gives (0 + 2) / 2 = 1 and index 2 gives 2.
	 */
	public boolean isUpdateAllowed(SkillType skillType, int spentPoints, int heroLevel) {
		if (skillType == SkillType.ULTIMATE) {
			return isUltUpdateAllowed(spentPoints, heroLevel);
		}

		if (skillType == SkillType.LEFT || skillType == SkillType.RIGHT) {
			return isTreeTalentUpdateAllowed(spentPoints, heroLevel);
		}

		return spentPoints < (heroLevel + 2) / 2;
	}

	public void trimSkillBuild() {
		// Clears the slots above the current level. Level 10 keeps indices 0-9.
		for (int i = heroLevel; i < skillBuild.length; i++) {
			skillBuild[i] = SkillType.NONE.get();
		}
	}

	public void setActiveItemBuild(int activeItemBuild) {
		this.activeItemBuild = activeItemBuild;
	}

	/**
	 * Returns true only when a step for this version was applied: always for version 2, for
	 * version 4 only when the hero alias is old, and never for any other version.
	 */
	public boolean upgradeToDatabaseVersion(int version) {
		boolean applied = true;

		switch (version) {
			case 2: {
				// Moves the old single item list into the item builds
				createEmptyItemBuilds();
				// createEmptyItemBuilds must run first, because setItemAliases writes the legacy
				// list into itemBuilds[activeItemBuild], which here is the first custom build.
				setActiveItemBuild(DEFAULT_ACTIVE_ITEM_BUILD);
				setItemAliases(Arrays.asList(itemAliases));
				break;
			}
			case 4: {
				// Rewrites an alias that HeroAliasMapper reports as old; setHeroAlias ignores an
				// empty replacement.
				if (HeroAliasMapper.isOldAlias(heroAlias)) {
					String newAlias = HeroAliasMapper.getNewAlias(heroAlias);

					setHeroAlias(newAlias);
				} else {
					applied = false;
				}
				break;
			}
			default: {
				applied = false;
				break;
			}
		}

		return applied;
	}

	/**
	 * Replaces any existing item builds with nine fresh ones, named from ITEM_BUILD_NAMES and
	 * levelled by getHeroLevelForItemBuild.
	 */
	private void createEmptyItemBuilds() {
		itemBuilds = new ItemBuild[MAX_ITEM_BUILDS];

		for (int i = 0; i < MAX_ITEM_BUILDS; i++) {
			itemBuilds[i] = new ItemBuild(ITEM_BUILD_NAMES[i], getHeroLevelForItemBuild(i));
		}
	}

	/**
	 * Takes the same 0-based index as isUpdateAllowed. For most heroes, (i + 1) / 6 reaches 1 at
	 * index 5, 2 at 11 and 3 at 17, which are levels 6, 12 and 18. For meepo, (i + 5) / 7 reaches
	 * 1 at index 2, 2 at 9 and 3 at 16, which are levels 3, 10 and 17.
	 */
	private boolean isUltUpdateAllowed(int spentPoints, int heroLevel) {
		switch (heroAlias) {
			case "meepo": {
				return spentPoints < (heroLevel + 5) / 7;
			}
			default: {
				return spentPoints < (heroLevel + 1) / 6;
			}
		}
	}

	/**
	 * (i - 4) / 5 truncates toward zero, so indices 0-8 allow no talent, index 9 (level 10) allows
	 * 1, and indices 14, 19 and 24 allow 2, 3 and 4.
	 */
	private boolean isTreeTalentUpdateAllowed(int spentPoints, int heroLevel) {
		return spentPoints < (heroLevel - 4) / 5;
	}

	/**
	 * Positions 0, 1 and 2 map to levels 1, 7 and 16; position 3 and every custom build use 25,
	 * matching the level in each core build's name.
	 */
	private int getHeroLevelForItemBuild(int itemBuildPosition) {
		switch (itemBuildPosition) {
			case 0: {
				return MIN_HERO_LEVEL;
			}
			case 1: {
				return 7;
			}
			case 2: {
				return 16;
			}
			default: {
				return MAX_HERO_LEVEL;
			}
		}
	}

	/**
	 * Free points are the hero level minus the sum of the ability levels (counted over all 25
	 * slots) minus the talent picks; for example, level 10 with an ability sum of 7 and 1 talent
	 * gives 10 - 7 - 1 = 2, so this returns true.
	 */
	public boolean hasFreePoints() {
		int abilityLevelSum = 0;
		for (int i = 0; i < MAX_ABILITIES; i++) {
			abilityLevelSum += getAbilityLevel(i);
		}

		int freePoints = getHeroLevel() - abilityLevelSum - getTalentTreeLevel();

		return freePoints > 0;
	}

	/**
	 * Treats a build as untouched when the active item build has no items, the level is still 1
	 * and the first skill slot is NONE; later slots are not checked.
	 */
	public boolean isEmpty() {
		return getItemAliases().isEmpty() && getHeroLevel() == MIN_HERO_LEVEL && getSkillBuild()[0] == SkillType.NONE.get();
	}

	/**
	 * Walks the slots from index 1 up to, but not including, the capped level from
	 * getItemBuildMaxHeroLevel. Each LEFT or RIGHT pick, in order, is mapped to the next
	 * TalentLevel on the matching branch of the given tree. Talents without a bonus are skipped,
	 * and the set drops duplicate bonuses.
	 */
	public Set<Talent.TalentBonus> getTalentBonuses(TalentTree tree) {
		Set<Talent.TalentBonus> bonuses = new HashSet<>();
		int talentLevel = 0;

		for (int i = 1; i < getItemBuildMaxHeroLevel(); i++) {
			int type = getSkillBuild()[i];

			if (SkillType.LEFT.get() == type || SkillType.RIGHT.get() == type) {
				Talent.TalentLevel level = Talent.TalentLevel.values()[talentLevel];
				Talent.Branch branch = SkillType.LEFT.get() == type ? Talent.Branch.LEFT : Talent.Branch.RIGHT;
				Talent talent = tree.getTalentByBranchAndLevel(branch, level);
				talentLevel++;

				if (talent.talentBonus != null) {
					bonuses.add(talent.talentBonus);
				}
			}
		}

		return bonuses;
	}

	/**
	 * Compares only the build content: active item build, level, item builds and skill slots. Id,
	 * hero alias, name and sync fields are ignored, so two different rows can be equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		HeroBuild heroBuild = (HeroBuild) o;

		if (activeItemBuild != heroBuild.activeItemBuild) {
			return false;
		}
		if (heroLevel != heroBuild.heroLevel) {
			return false;
		}
		if (!Arrays.equals(itemBuilds, heroBuild.itemBuilds)) {
			return false;
		}
		if (!Arrays.equals(skillBuild, heroBuild.skillBuild)) {
			return false;
		}

		return true;
	}

	/**
	 * Hashes the same four fields that equals compares.
	 */
	@Override
	public int hashCode() {
		int result = Arrays.hashCode(itemBuilds);
		result = 31 * result + activeItemBuild;
		result = 31 * result + Arrays.hashCode(skillBuild);
		result = 31 * result + heroLevel;
		return result;
	}
}
