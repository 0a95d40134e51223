package money;

/** SHELL */
public class MoneyFormatter {
}
