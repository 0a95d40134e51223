package ot;

public class BargainDetail {
}
