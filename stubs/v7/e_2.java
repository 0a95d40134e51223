package v7;

/** SHELL */
public class e_2 {
}
