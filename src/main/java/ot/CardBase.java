package ot;

public class CardBase {
}
