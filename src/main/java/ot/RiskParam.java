package ot;

public class RiskParam {
}
