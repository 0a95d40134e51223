package app.livertc;

/** SHELL */
public class RtcJoinController {
}
