package i7;

/** SHELL */
public class c_2 {
}
