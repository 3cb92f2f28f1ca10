-- Birth announcement: the saved cards, in the order they were saved (no seed rows).
CREATE TABLE birth_card (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    type TEXT NOT NULL,
    screenshot_url TEXT NOT NULL,
    two_cards INTEGER NOT NULL DEFAULT 0
);
