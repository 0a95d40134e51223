package action;

/** SHELL */
public class LiveActionHelper {
}
