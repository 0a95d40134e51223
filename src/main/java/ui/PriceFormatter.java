package ui;

/** SHELL */
public class PriceFormatter {
}
