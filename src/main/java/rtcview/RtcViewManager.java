package rtcview;

/** SHELL */
public class RtcViewManager {
}
