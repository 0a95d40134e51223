package g7;

/** SHELL */
public class g_2 {
}
