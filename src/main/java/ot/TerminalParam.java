package ot;

public class TerminalParam {
}
