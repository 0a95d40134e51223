package ot;

public class TransactionParam {
}
