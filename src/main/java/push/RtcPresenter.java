package push;

/** SHELL */
public interface RtcPresenter {
}
