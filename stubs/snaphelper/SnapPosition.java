package snaphelper;

/**
 * Stand-in for the multi-snap helper's snap gravity: where an item snaps to in the list (its start,
 * centre or end on the list's start, centre or end).
 */
public enum SnapPosition {
    START, CENTER, END
}
