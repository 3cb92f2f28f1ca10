package it.nestle.mama.model;

// TODO: completed by the issue "Recipes".
public class Ingredients {
}
