-- Pregnancy videos: the sections (with their image as PNG data) and their videos.
CREATE TABLE pregnancy_video_section (_id INTEGER PRIMARY KEY, name TEXT NOT NULL, image BLOB);
CREATE TABLE pregnancy_video (_id INTEGER PRIMARY KEY AUTOINCREMENT, section INTEGER NOT NULL,
    tag INTEGER NOT NULL, url TEXT NOT NULL, drawable TEXT, title TEXT, description TEXT);
INSERT INTO pregnancy_video_section VALUES (2, 'Alimentazione', X'89504E470D0A1A0A0000000D494844520000003000000030080300000060DC09B500000003504C5445E57373C54D2522000000194944415448C7EDC18100000000C3A0F953DFE004550100F00C09300001D2AD13DA0000000049454E44AE426082');
INSERT INTO pregnancy_video_section VALUES (3, 'Le tue domande', X'89504E470D0A1A0A0000000D494844520000003000000030080300000060DC09B500000003504C544564B5F625C853F2000000194944415448C7EDC18100000000C3A0F953DFE004550100F00C09300001D2AD13DA0000000049454E44AE426082');
INSERT INTO pregnancy_video_section VALUES (4, 'I cambiamenti del corpo', X'89504E470D0A1A0A0000000D494844520000003000000030080300000060DC09B500000003504C544581C78429E34ADD000000194944415448C7EDC18100000000C3A0F953DFE004550100F00C09300001D2AD13DA0000000049454E44AE426082');
INSERT INTO pregnancy_video_section VALUES (5, 'Ginnastica', X'89504E470D0A1A0A0000000D494844520000003000000030080300000060DC09B500000003504C5445FFB74DBA0B0C65000000194944415448C7EDC18100000000C3A0F953DFE004550100F00C09300001D2AD13DA0000000049454E44AE426082');
INSERT INTO pregnancy_video_section VALUES (6, 'Preparazione al parto', X'89504E470D0A1A0A0000000D494844520000003000000030080300000060DC09B500000003504C5445BA68C85728ED31000000194944415448C7EDC18100000000C3A0F953DFE004550100F00C09300001D2AD13DA0000000049454E44AE426082');
INSERT INTO pregnancy_video (section, tag, url, drawable, title, description) VALUES
(2, 1, 'https://www.youtube.com/user/NestleTVBebe/search?query=alimentazione+gravidanza', 'video_food', 'Mangiare per due?', 'Quanto e cosa mangiare durante la gravidanza.'),
(2, 2, 'https://www.youtube.com/user/NestleTVBebe/search?query=cibi+da+evitare', 'video_food', 'Cibi da evitare', 'Gli alimenti a cui fare attenzione.'),
(3, 3, 'https://www.youtube.com/user/NestleTVBebe/search?query=prima+visita', 'video_questions', 'La prima visita', 'Cosa chiedere al ginecologo.'),
(3, 4, 'https://www.youtube.com/user/NestleTVBebe/search?query=esami+gravidanza', 'video_questions', 'Gli esami', 'Gli esami dei nove mesi, uno per uno.'),
(4, 5, 'https://www.youtube.com/user/NestleTVBebe/search?query=pancia+gravidanza', 'video_changes', 'La pancia cresce', 'Come cambia il corpo mese dopo mese.'),
(4, 6, 'https://www.youtube.com/user/NestleTVBebe/search?query=sonno+gravidanza', 'video_changes', 'Dormire bene', 'Posizioni e consigli per riposare.'),
(5, 7, 'https://www.youtube.com/user/NestleTVBebe/search?query=ginnastica+gravidanza', 'video_gymnastics', 'Esercizi dolci', 'Una breve sequenza da fare a casa.'),
(5, 8, 'https://www.youtube.com/user/NestleTVBebe/search?query=respirazione', 'video_gymnastics', 'Respirare', 'Esercizi di respirazione e rilassamento.'),
(6, 9, 'https://www.youtube.com/user/NestleTVBebe/search?query=borsa+parto', 'video_training', 'La borsa per il parto', 'Cosa portare in ospedale.'),
(6, 10, 'https://www.youtube.com/user/NestleTVBebe/search?query=travaglio', 'video_training', 'Il travaglio', 'Riconoscere le contrazioni e sapere quando partire.');
