package app.livertc;

/** SHELL */
public class RtcConstants {
}
