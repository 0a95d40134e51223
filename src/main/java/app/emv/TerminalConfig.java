package app.emv;

public class TerminalConfig {
}
