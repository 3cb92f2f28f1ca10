-- Recipes: category follows R.array.recipy_types (1..), month of pregnancy 1..9.
-- Ingredient lines are split on "|"; a line starting with ";" is a header.
CREATE TABLE recipy (_id INTEGER PRIMARY KEY, title TEXT NOT NULL, category INTEGER NOT NULL,
 month INTEGER NOT NULL, ingredients TEXT, preparation TEXT, favourite INTEGER NOT NULL DEFAULT 0);
CREATE TABLE ingredient (_id INTEGER PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE recipy_ingredient (recipy_id INTEGER NOT NULL, ingredient_id INTEGER NOT NULL);
INSERT INTO ingredient (_id, name) VALUES (1, 'Basilico'), (2, 'Carote'), (3, 'Farina'),
 (4, 'Lenticchie'), (5, 'Limone'), (6, 'Mele'), (7, 'Parmigiano'), (8, 'Pasta'), (9, 'Pollo'),
 (10, 'Pomodoro'), (11, 'Ricotta'), (12, 'Riso'), (13, 'Salmone'), (14, 'Spinaci'), (15, 'Uova'),
 (16, 'Yogurt'), (17, 'Zucchine');
INSERT INTO recipy (_id, title, category, month, ingredients, preparation) VALUES
 (1, 'Bruschetta al pomodoro', 1, 1, '4 fette di pane casereccio|2 pomodori maturi|;Per condire|Basilico fresco|Olio extravergine d''oliva', 'Tostate il pane, copritelo con i pomodori a cubetti e condite con basilico e olio.'),
 (2, 'Crostini di ricotta e spinaci', 1, 4, '8 crostini|150 g di ricotta|200 g di spinaci', 'Lessate gli spinaci, strizzateli, tritateli e mescolateli alla ricotta. Spalmate sui crostini.'),
 (3, 'Frittata di zucchine', 1, 7, '4 uova|2 zucchine|30 g di parmigiano', 'Rosolate le zucchine a rondelle, unite le uova sbattute con il parmigiano e cuocete a fuoco basso da entrambi i lati.'),
 (4, 'Pasta al pomodoro e basilico', 2, 2, '320 g di pasta|400 g di pomodori|;Per finire|Basilico fresco', 'Cuocete i pomodori in padella per 15 minuti, scolate la pasta al dente e saltatela nel sugo con il basilico.'),
 (5, 'Risotto alle zucchine', 2, 3, '320 g di riso|2 zucchine|1 litro di brodo vegetale|40 g di parmigiano', 'Tostate il riso, unite le zucchine a dadini e portate a cottura con il brodo. Mantecate con il parmigiano.'),
 (6, 'Zuppa di lenticchie', 2, 5, '250 g di lenticchie|2 carote|1 pomodoro|;Per servire|Crostini di pane', 'Cuocete le lenticchie con le carote e il pomodoro per 40 minuti e servite con i crostini.'),
 (7, 'Pollo al limone', 3, 3, '4 fette di petto di pollo|1 limone|Farina', 'Infarinate il pollo, rosolatelo in padella e sfumate con il succo del limone.'),
 (8, 'Salmone al forno con zucchine', 3, 6, '4 filetti di salmone|2 zucchine|1 limone', 'Disponete il salmone sulle zucchine a fettine, irrorate con il limone e cuocete a 180 gradi per 20 minuti.'),
 (9, 'Polpette di lenticchie', 3, 8, '250 g di lenticchie lessate|1 uovo|1 carota|30 g di parmigiano', 'Frullate le lenticchie con la carota, unite uovo e parmigiano, formate le polpette e cuocetele in forno.'),
 (10, 'Torta di mele', 4, 9, '3 mele|3 uova|200 g di farina|100 ml di latte|;Per la superficie|Zucchero di canna', 'Montate le uova, unite farina, latte e mele a fettine. Cospargete di zucchero e cuocete a 180 gradi per 40 minuti.'),
 (11, 'Yogurt con mele e cannella', 4, 2, '2 vasetti di yogurt|1 mela|Cannella', 'Cuocete la mela a cubetti con la cannella per 5 minuti e servitela sullo yogurt.'),
 (12, 'Crema di ricotta al limone', 4, 3, '250 g di ricotta|1 limone|2 cucchiai di miele', 'Lavorate la ricotta con il miele e la scorza grattugiata del limone. Servite fresca.');
INSERT INTO recipy_ingredient (recipy_id, ingredient_id) VALUES (1, 10), (1, 1), (2, 11), (2, 14),
 (3, 15), (3, 17), (3, 7), (4, 8), (4, 10), (4, 1), (5, 12), (5, 17), (5, 7), (6, 4), (6, 2), (6, 10),
 (7, 9), (7, 5), (7, 3), (8, 13), (8, 17), (8, 5), (9, 4), (9, 15), (9, 2), (9, 7), (10, 6), (10, 15),
 (10, 3), (11, 16), (11, 6), (12, 11), (12, 5);
