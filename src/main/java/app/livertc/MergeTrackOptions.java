package app.livertc;

/** SHELL */
public class MergeTrackOptions {
}
