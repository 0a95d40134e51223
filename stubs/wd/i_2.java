package wd;

/** SHELL */
public class i_2 {
}
