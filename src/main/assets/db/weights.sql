-- Weight tracker: one weight (kg) a day, the day as its local midnight in epoch ms.
CREATE TABLE weights (
    day INTEGER PRIMARY KEY,
    weight REAL NOT NULL
);
