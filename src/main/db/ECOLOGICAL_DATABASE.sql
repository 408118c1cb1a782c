-- Asset ECOLOGICAL_DATABASE.db: sqlite3 target/assets/ECOLOGICAL_DATABASE.db < src/main/db/ECOLOGICAL_DATABASE.sql
-- Names follow DatabaseHelper.java. Codes are zero-padded TEXT. Language columns: Hin Eng Ban Ass Ori Kan Tel Tam Mal Mar Guj.
PRAGMA user_version = 1;
BEGIN TRANSACTION;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

-- Row i pairs with state icon i (belowarrow, andhra ... telangana); row '00' is the prompt.
CREATE TABLE STATE_MASTER (SID TEXT, Hin TEXT, Eng TEXT, Ban TEXT, Ass TEXT, Ori TEXT, Kan TEXT, Tel TEXT, Tam TEXT, Mal TEXT, Mar TEXT, Guj TEXT);
INSERT INTO STATE_MASTER (SID, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar, Guj) VALUES
('00','राज्य चुनें','Select State','রাজ্য নির্বাচন করুন','ৰাজ্য বাছনি কৰক','ରାଜ୍ୟ ବାଛନ୍ତୁ','ರಾಜ್ಯವನ್ನು ಆಯ್ಕೆಮಾಡಿ','రాష్ట్రాన్ని ఎంచుకోండి','மாநிலத்தைத் தேர்ந்தெடுக்கவும்','സംസ്ഥാനം തിരഞ്ഞെടുക്കുക','राज्य निवडा','રાજ્ય પસંદ કરો'),
('01','आंध्र प्रदेश','Andhra Pradesh','অন্ধ্রপ্রদেশ','অন্ধ্ৰ প্ৰদেশ','ଆନ୍ଧ୍ରପ୍ରଦେଶ','ಆಂಧ್ರ ಪ್ರದೇಶ','ఆంధ్ర ప్రదేశ్','ஆந்திரப் பிரதேசம்','ആന്ധ്രാപ്രദേശ്','आंध्र प्रदेश','આંધ્ર પ્રદેશ'),
('02','अरुणाचल प्रदेश','Arunachal Pradesh','অরুণাচল প্রদেশ','অৰুণাচল প্ৰদেশ','ଅରୁଣାଚଳ ପ୍ରଦେଶ','ಅರುಣಾಚಲ ಪ್ರದೇಶ','అరుణాచల్ ప్రదేశ్','அருணாச்சலப் பிரதேசம்','അരുണാചൽ പ്രദേശ്','अरुणाचल प्रदेश','અરુણાચલ પ્રદેશ'),
('03','असम','Assam','আসাম','অসম','ଆସାମ','ಅಸ್ಸಾಂ','అస్సాం','அசாம்','അസം','आसाम','આસામ'),
('04','बिहार','Bihar','বিহার','বিহাৰ','ବିହାର','ಬಿಹಾರ','బీహార్','பீகார்','ബിഹാർ','बिहार','બિહાર'),
('05','छत्तीसगढ़','Chhattisgarh','ছত্তিশগড়','ছত্তীশগড়','ଛତିଶଗଡ଼','ಛತ್ತೀಸ್ಗಢ','ఛత్తీస్గఢ్','சத்தீசுகர்','ഛത്തീസ്ഗഢ്','छत्तीसगड','છત્તીસગઢ'),
('06','झारखंड','Jharkhand','ঝাড়খণ্ড','ঝাৰখণ্ড','ଝାଡ଼ଖଣ୍ଡ','ಜಾರ್ಖಂಡ್','జార్ఖండ్','ஜார்க்கண்ட்','ഝാർഖണ്ഡ്','झारखंड','ઝારખંડ'),
('07','कर्नाटक','Karnataka','কর্ণাটক','কৰ্ণাটক','କର୍ଣ୍ଣାଟକ','ಕರ್ನಾಟಕ','కర్ణాటక','கர்நாடகா','കർണാടക','कर्नाटक','કર્ણાટક'),
('08','केरल','Kerala','কেরালা','কেৰালা','କେରଳ','ಕೇರಳ','కేరళ','கேரளா','കേരളം','केरळ','કેરળ'),
('09','मध्य प्रदेश','Madhya Pradesh','মধ্যপ্রদেশ','মধ্য প্ৰদেশ','ମଧ୍ୟପ୍ରଦେଶ','ಮಧ್ಯ ಪ್ರದೇಶ','మధ్య ప్రదేశ్','மத்தியப் பிரதேசம்','മധ്യപ്രദേശ്','मध्य प्रदेश','મધ્ય પ્રદેશ'),
('10','महाराष्ट्र','Maharashtra','মহারাষ্ট্র','মহাৰাষ্ট্ৰ','ମହାରାଷ୍ଟ୍ର','ಮಹಾರಾಷ್ಟ್ರ','మహారాష్ట్ర','மகாராட்டிரம்','മഹാരാഷ്ട്ര','महाराष्ट्र','મહારાષ્ટ્ર'),
('11','मिज़ोरम','Mizoram','মিজোরাম','মিজোৰাম','ମିଜୋରାମ','ಮಿಜೋರಂ','మిజోరం','மிசோரம்','മിസോറാം','मिझोरम','મિઝોરમ'),
('12','ओडिशा','Odisha','ওড়িশা','ওড়িশা','ଓଡ଼ିଶା','ಒಡಿಶಾ','ఒడిశా','ஒடிசா','ഒഡീഷ','ओडिशा','ઓડિશા'),
('13','राजस्थान','Rajasthan','রাজস্থান','ৰাজস্থান','ରାଜସ୍ଥାନ','ರಾಜಸ್ಥಾನ','రాజస్థాన్','ராஜஸ்தான்','രാജസ്ഥാൻ','राजस्थान','રાજસ્થાન'),
('14','तमिलनाडु','Tamil Nadu','তামিলনাড়ু','তামিলনাডু','ତାମିଲନାଡୁ','ತಮಿಳುನಾಡು','తమిళనాడు','தமிழ்நாடு','തമിഴ്നാട്','तमिळनाडू','તમિલનાડુ'),
('15','उत्तर प्रदेश','Uttar Pradesh','উত্তরপ্রদেশ','উত্তৰ প্ৰদেশ','ଉତ୍ତରପ୍ରଦେଶ','ಉತ್ತರ ಪ್ರದೇಶ','ఉత్తర ప్రదేశ్','உத்தரப் பிரதேசம்','ഉത്തർപ്രദേശ്','उत्तर प्रदेश','ઉત્તર પ્રદેશ'),
('16','उत्तराखंड','Uttarakhand','উত্তরাখণ্ড','উত্তৰাখণ্ড','ଉତ୍ତରାଖଣ୍ଡ','ಉತ್ತರಾಖಂಡ','ఉత్తరాఖండ్','உத்தராகண்டம்','ഉത്തരാഖണ്ഡ്','उत्तराखंड','ઉત્તરાખંડ'),
('17','पश्चिम बंगाल','West Bengal','পশ্চিমবঙ্গ','পশ্চিমবংগ','ପଶ୍ଚିମବଙ୍ଗ','ಪಶ್ಚಿಮ ಬಂಗಾಳ','పశ్చిమ బెంగాల్','மேற்கு வங்காளம்','പശ്ചിമ ബംഗാൾ','पश्चिम बंगाल','પશ્ચિમ બંગાળ'),
('18','गोवा','Goa','গোয়া','গোৱা','ଗୋଆ','ಗೋವಾ','గోవా','கோவா','ഗോവ','गोवा','ગોવા'),
('19','तेलंगाना','Telangana','তেলেঙ্গানা','তেলেংগানা','ତେଲଙ୍ଗାନା','ತೆಲಂಗಾಣ','తెలంగాణ','தெலங்காணா','തെലങ്കാന','तेलंगणा','તેલંગાણા');

-- Screens put their own prompt first, so no '000' rows. Codes are unique within the parent.
CREATE TABLE DIVISION_MASTER (SID TEXT, DID TEXT, Division TEXT, Hin TEXT, Eng TEXT, Ban TEXT, Ass TEXT, Ori TEXT, Kan TEXT, Tel TEXT, Tam TEXT, Mal TEXT, Mar TEXT, Guj TEXT);
INSERT INTO DIVISION_MASTER (SID, DID, Division, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar, Guj) VALUES
('09','001','Kanha','कान्हा','Kanha','কানহা','কানহা','କାନ୍ହା','ಕಾನ್ಹಾ','కాన్హా','கன்ஹா','കാൻഹ','कान्हा','કાન્હા'),
('09','002','Pench','पेंच','Pench','পেঞ্চ','পেঞ্চ','ପେଞ୍ଚ','ಪೆಂಚ್','పెంచ్','பெஞ்ச்','പെഞ്ച്','पेंच','પેંચ'),
('16','001','Corbett','कॉर्बेट','Corbett','করবেট','কৰবেট','କର୍ବେଟ','ಕಾರ್ಬೆಟ್','కార్బెట్','கார்பெட்','കോർബെറ്റ്','कॉर्बेट','કોર્બેટ'),
('16','002','Rajaji','राजाजी','Rajaji','রাজাজি','ৰাজাজী','ରାଜାଜୀ','ರಾಜಾಜಿ','రాజాజీ','ராஜாஜி','രാജാജി','राजाजी','રાજાજી');

CREATE TABLE RANGE_MASTER (SID TEXT, DID TEXT, RID TEXT, Range TEXT, Hin TEXT, Eng TEXT, Ban TEXT, Ass TEXT, Ori TEXT, Kan TEXT, Tel TEXT, Tam TEXT, Mal TEXT, Mar TEXT, Guj TEXT);
INSERT INTO RANGE_MASTER (SID, DID, RID, Range, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar, Guj) VALUES
('09','001','001','Kisli','किसली','Kisli','কিসলি','কিছলি','କିସଲି','ಕಿಸ್ಲಿ','కిస్లీ','கிஸ்லி','കിസ്ലി','किसली','કિસલી'),
('09','001','002','Mukki','मुक्की','Mukki','মুক্কি','মুক্কি','ମୁକ୍କି','ಮುಕ್ಕಿ','ముక్కి','முக்கி','മുക്കി','मुक्की','મુક્કી'),
('09','002','001','Karmajhiri','कर्माझिरी','Karmajhiri','কর্মাঝিরি','কৰ্মাঝিৰি','କର୍ମାଝିରି','ಕರ್ಮಾಝಿರಿ','కర్మాఝిరి','கர்மாஜிரி','കർമാഝിരി','कर्माझिरी','કર્માઝિરી'),
('16','001','001','Dhikala','ढिकाला','Dhikala','ঢিকালা','ঢিকালা','ଢିକାଲା','ಢಿಕಾಲಾ','ఢికాలా','திகாலா','ഢികാല','ढिकाला','ઢિકાલા'),
('16','001','002','Bijrani','बिजरानी','Bijrani','বিজরানি','বিজৰাণী','ବିଜରାଣୀ','ಬಿಜ್ರಾಣಿ','బిజ్రానీ','பிஜ்ராணி','ബിജ്രാണി','बिजरानी','બિજરાની'),
('16','002','001','Chilla','चिल्ला','Chilla','চিল্লা','চিল্লা','ଚିଲ୍ଲା','ಚಿಲ್ಲಾ','చిల్లా','சில்லா','ചില്ല','चिल्ला','ચિલ્લા');

-- Two beats per range, named <range>-1 and <range>-2 in every language.
CREATE TABLE BEAT_MASTER (SID TEXT, DID TEXT, RID TEXT, BID TEXT, BEAT_NAME TEXT, Hin TEXT, Eng TEXT, Ban TEXT, Ass TEXT, Ori TEXT, Kan TEXT, Tel TEXT, Tam TEXT, Mal TEXT, Mar TEXT, Guj TEXT);
INSERT INTO BEAT_MASTER (SID, DID, RID, BID, BEAT_NAME, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar, Guj)
SELECT r.SID, r.DID, r.RID, b.BID, r.Range || b.n, r.Hin || b.n, r.Eng || b.n, r.Ban || b.n, r.Ass || b.n, r.Ori || b.n,
       r.Kan || b.n, r.Tel || b.n, r.Tam || b.n, r.Mal || b.n, r.Mar || b.n, r.Guj || b.n
FROM RANGE_MASTER r, (SELECT '001' AS BID, '-1' AS n UNION ALL SELECT '002', '-2') b
ORDER BY r.SID, r.DID, r.RID, b.BID;

-- Code '00' means "none chosen" in member_details, so codes start at '01'.
CREATE TABLE L019_DesignationList (ID TEXT, Code TEXT, Hin TEXT, Eng TEXT, Ban TEXT, Ass TEXT, Ori TEXT, Kan TEXT, Tel TEXT, Tam TEXT, Mal TEXT, Mar TEXT, Guj TEXT);
INSERT INTO L019_DesignationList (ID, Code, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar, Guj) VALUES
('01','01','वन क्षेत्रपाल','Range Forest Officer','রেঞ্জ অফিসার','ৰেঞ্জ বিষয়া','ରେଞ୍ଜର','ವಲಯ ಅರಣ್ಯಾಧಿಕಾರಿ','అటవీ క్షేత్రాధికారి','வனச்சரக அலுவலர்','റേഞ്ച് ഫോറസ്റ്റ് ഓഫീസർ','वनपरिक्षेत्र अधिकारी','વન ક્ષેત્રપાલ'),
('02','02','वनपाल','Forester','ফরেস্টার','ফৰেষ্টাৰ','ଫରେଷ୍ଟର','ಉಪ ವಲಯ ಅರಣ್ಯಾಧಿಕಾರಿ','సెక్షన్ ఆఫీసర్','வனவர்','ഫോറസ്റ്റർ','वनपाल','વનપાલ'),
('03','03','वनरक्षक','Forest Guard','বনরক্ষী','বনৰক্ষী','ବନରକ୍ଷୀ','ಅರಣ್ಯ ರಕ್ಷಕ','అటవీ రక్షకుడు','வனக்காவலர்','വനപാലകൻ','वनरक्षक','વનરક્ષક'),
('04','04','स्वयंसेवक','Volunteer','স্বেচ্ছাসেবক','স্বেচ্ছাসেৱক','ସ୍ୱେଚ୍ଛାସେବୀ','ಸ್ವಯಂಸೇವಕ','స్వచ్ఛంద సేవకుడు','தன்னார்வலர்','സന്നദ്ധപ്രവർത്തകൻ','स्वयंसेवक','સ્વયંસેવક'),
('05','05','शोधकर्ता','Researcher','গবেষক','গৱেষক','ଗବେଷକ','ಸಂಶೋಧಕ','పరిశోధకుడు','ஆராய்ச்சியாளர்','ഗവേഷകൻ','संशोधक','સંશોધક');

-- track_signs: '01' shows the counts, '09' hides counts and age, other codes ask the track age.
-- '00' is the "no sign" value that every save check rejects, so no row carries it.
CREATE TABLE L01_PSIgn (CODE TEXT, Status TEXT, Hin TEXT, Eng TEXT, Ban TEXT, Ass TEXT, Ori TEXT, Kan TEXT, Tel TEXT, Tam TEXT, Mal TEXT, Mar TEXT, Guj TEXT);
INSERT INTO L01_PSIgn (CODE, Status, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar, Guj) VALUES
('01','Sighting','प्रत्यक्ष दर्शन','Direct Sighting','সরাসরি দর্শন','প্ৰত্যক্ষ দৰ্শন','ପ୍ରତ୍ୟକ୍ଷ ଦର୍ଶନ','ನೇರ ವೀಕ್ಷಣೆ','ప్రత్యక్ష దర్శనం','நேரடிப் பார்வை','നേരിട്ടുള്ള കാഴ്ച','प्रत्यक्ष दर्शन','પ્રત્યક્ષ દર્શન'),
('02','Pugmark','पदचिह्न','Pugmark / Track','পায়ের ছাপ','ভৰিৰ চাপ','ପାଦଚିହ୍ନ','ಹೆಜ್ಜೆ ಗುರುತು','పాదముద్ర','கால்தடம்','കാൽപ്പാട്','पाऊलखुणा','પગલાંનાં નિશાન'),
('03','Scat','विष्ठा','Scat','মল','মল','ମଳ','ಹಿಕ್ಕೆ','పెంట','எச்சம்','കാഷ്ഠം','विष्ठा','મળ'),
('04','Scrape','खुरचन','Scrape','আঁচড়','আঁচোৰ','ଆଞ୍ଚୁଡ଼ା ଦାଗ','ಪರಚಿದ ಗುರುತು','గీరిన గుర్తు','கீறல்','മാന്തിയ പാട്','ओरखडा','ઉઝરડો'),
('09','Call','आवाज़','Call Heard','ডাক','মাত','ଡାକ','ಕೂಗು','అరుపు','அழைப்பொலி','ശബ്ദം','आवाज','અવાજ');

-- Sp_ID: '01' wild herbivores, '02' birds, '05' carnivores, '06' livestock. S<SID> = '1' where the
-- animal is listed for that state. <lang>1 = group name. AN_ID values follow the IN lists of the queries.
CREATE TABLE L02_Animal (Sp_ID TEXT, AN_ID TEXT, Sp_Category TEXT, Common_name TEXT,
  Hin TEXT, Eng TEXT, Ban TEXT, Ass TEXT, Ori TEXT, Kan TEXT, Tel TEXT, Tam TEXT, Mal TEXT, Mar TEXT, Guj TEXT,
  Hin1 TEXT, Eng1 TEXT, Ban1 TEXT, Ass1 TEXT, Ori1 TEXT, Kan1 TEXT, Tel1 TEXT, Tam1 TEXT, Mal1 TEXT, Mar1 TEXT, Guj1 TEXT,
  S01 TEXT DEFAULT '0', S02 TEXT DEFAULT '0', S03 TEXT DEFAULT '0', S04 TEXT DEFAULT '0', S05 TEXT DEFAULT '0',
  S06 TEXT DEFAULT '0', S07 TEXT DEFAULT '0', S08 TEXT DEFAULT '0', S09 TEXT DEFAULT '0', S10 TEXT DEFAULT '0',
  S11 TEXT DEFAULT '0', S12 TEXT DEFAULT '0', S13 TEXT DEFAULT '0', S14 TEXT DEFAULT '0', S15 TEXT DEFAULT '0',
  S16 TEXT DEFAULT '0', S17 TEXT DEFAULT '0', S18 TEXT DEFAULT '0', S19 TEXT DEFAULT '0');
INSERT INTO L02_Animal (Sp_ID, AN_ID, Sp_Category, Common_name, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar, Guj, S09, S16) VALUES
('00','000','','Select Animal Species','पशु प्रजाति चुनें','Select Animal Species','প্রাণীর প্রজাতি বেছে নিন','প্ৰাণীৰ প্ৰজাতি বাছক','ପ୍ରାଣୀ ପ୍ରଜାତି ବାଛନ୍ତୁ','ಪ್ರಾಣಿ ಪ್ರಭೇದ ಆಯ್ಕೆಮಾಡಿ','జంతు జాతిని ఎంచుకోండి','விலங்கு இனத்தைத் தேர்ந்தெடுக்கவும்','മൃഗ ഇനം തിരഞ്ഞെടുക്കുക','प्राणी प्रजाती निवडा','પ્રાણી પ્રજાતિ પસંદ કરો','0','0'),
('01','001','Mammal','Chital','चीतल','Chital','চিত্রা হরিণ','ফুটুকী হৰিণ','ଚିତଳ ହରିଣ','ಚುಕ್ಕೆ ಜಿಂಕೆ','చుక్కల దుప్పి','புள்ளிமான்','പുള്ളിമാൻ','चितळ','ચિતલ','1','1'),
('01','002','Mammal','Sambar','सांभर','Sambar','সম্বর হরিণ','সম্বৰ হৰিণ','ସମ୍ବର','ಕಡವೆ','కణితి','கடமான்','മ്ലാവ്','सांबर','સાબર','1','1'),
('01','003','Mammal','Gaur','गौर','Gaur','গৌর','গৌৰ','ଗଉର','ಕಾಟಿ','అడవి దున్న','காட்டெருமை','കാട്ടുപോത്ത്','गवा','ગૌર','1','0'),
('01','004','Mammal','Nilgai','नीलगाय','Nilgai','নীলগাই','নীলগাই','ନୀଳଗାଈ','ನೀಲಗಾಯ್','నీలగాయ్','நீலான்','നീൽഗായ്','नीलगाय','નીલગાય','1','1'),
('01','012','Mammal','Wild Pig','जंगली सूअर','Wild Pig','বুনো শূকর','বনৰীয়া গাহৰি','ବଣୁଆ ଘୁଷୁରି','ಕಾಡುಹಂದಿ','అడవి పంది','காட்டுப்பன்றி','കാട്ടുപന്നി','रानडुक्कर','જંગલી ભૂંડ','1','1'),
('01','047','Mammal','Asian Elephant','हाथी','Asian Elephant','হাতি','হাতী','ହାତୀ','ಆನೆ','ఏనుగు','யானை','ആന','हत्ती','હાથી','0','1'),
('02','012','Bird','White-rumped Vulture','सफ़ेद पीठ वाला गिद्ध','White-rumped Vulture','বাংলা শকুন','বগা পিঠিৰ শগুন','ଧଳାପିଠି ଶାଗୁଣା','ಬಿಳಿ ಬೆನ್ನಿನ ರಣಹದ್ದು','తెల్ల వీపు రాబందు','வெண்முதுகுப் பாறு','ചുട്ടിക്കഴുകൻ','पांढऱ्या पाठीचे गिधाड','સફેદ પીઠ ગીધ','1','1'),
('02','017','Bird','Indian Peafowl','मोर','Indian Peafowl','ময়ূর','ময়ূৰ','ମୟୂର','ನವಿಲು','నెమలి','மயில்','മയിൽ','मोर','મોર','1','1'),
('02','018','Bird','Red Junglefowl','लाल जंगली मुर्गा','Red Junglefowl','বনমোরগ','বনকুকুৰা','ବଣକୁକୁଡ଼ା','ಕೆಂಪು ಕಾಡುಕೋಳಿ','ఎర్ర అడవి కోడి','சிவப்புக் காட்டுக்கோழி','ചുവന്ന കാട്ടുകോഴി','लाल रानकोंबडा','લાલ જંગલી મરઘો','1','1'),
('02','019','Bird','Grey Junglefowl','धूसर जंगली मुर्गा','Grey Junglefowl','ধূসর বনমোরগ','ধূসৰ বনকুকুৰা','ଧୂସର ବଣକୁକୁଡ଼ା','ಬೂದು ಕಾಡುಕೋಳಿ','బూడిద అడవి కోడి','சாம்பல் காட்டுக்கோழி','കാട്ടുകോഴി','राखाडी रानकोंबडा','રાખોડી જંગલી મરઘો','1','0'),
('02','020','Bird','Indian Vulture','भारतीय गिद्ध','Indian Vulture','ভারতীয় শকুন','ভাৰতীয় শগুন','ଭାରତୀୟ ଶାଗୁଣା','ಭಾರತೀಯ ರಣಹದ್ದು','భారతీయ రాబందు','இந்தியப் பாறு','ഇന്ത്യൻ കഴുകൻ','भारतीय गिधाड','ભારતીય ગીધ','1','0'),
('02','021','Bird','Red-headed Vulture','लाल सिर वाला गिद्ध','Red-headed Vulture','রাজ শকুন','ৰঙা মূৰৰ শগুন','ରଙ୍ଗମୁଣ୍ଡା ଶାଗୁଣା','ಕೆಂಪು ತಲೆಯ ರಣಹದ್ದು','ఎర్ర తల రాబందు','செம்முகப் பாறு','ചെന്തലയൻ കഴുകൻ','लाल डोक्याचे गिधाड','લાલ માથાવાળું ગીધ','1','1'),
('05','001','Mammal','Tiger','बाघ','Tiger','বাঘ','বাঘ','ବାଘ','ಹುಲಿ','పులి','புலி','കടുവ','वाघ','વાઘ','1','1'),
('05','002','Mammal','Leopard','तेंदुआ','Leopard','চিতাবাঘ','নাহৰফুটুকী','ଚିତାବାଘ','ಚಿರತೆ','చిరుతపులి','சிறுத்தை','പുള്ളിപ്പുലി','बिबट्या','દીપડો','1','1'),
('05','003','Mammal','Dhole','ढोल','Dhole','ঢোল','বনৰীয়া কুকুৰ','ବଣ କୁକୁର','ಸೀಳುನಾಯಿ','రేచుకుక్క','செந்நாய்','കാട്ടുനായ','ढोल','ઢોલ','1','0'),
('05','004','Mammal','Sloth Bear','भालू','Sloth Bear','শ্লথ ভালুক','ভালুক','ଭାଲୁ','ಕರಡಿ','ఎలుగుబంటి','கரடி','കരടി','अस्वल','રીંછ','1','1'),
('05','005','Mammal','Striped Hyena','लकड़बग्घा','Striped Hyena','ডোরাকাটা হায়েনা','হায়েনা','ହେଟାବାଘ','ಕತ್ತೆಕಿರುಬ','దుమ్ముల గొండి','கழுதைப்புலி','വരയൻ കഴുതപ്പുലി','तरस','ઝરખ','1','1'),
('05','006','Mammal','Golden Jackal','सियार','Golden Jackal','শিয়াল','শিয়াল','ବିଲୁଆ','ನರಿ','నక్క','குள்ளநரி','കുറുക്കൻ','कोल्हा','શિયાળ','1','1'),
('06','001','Livestock','Cattle','मवेशी','Cattle','গরু','গৰু','ଗାଈଗୋରୁ','ದನ','ఆవులు','மாடு','പശു','गुरेढोरे','ઢોર','1','1'),
('06','002','Livestock','Buffalo','भैंस','Buffalo','মহিষ','ম’হ','ମଇଁଷି','ಎಮ್ಮೆ','గేదె','எருமை','എരുമ','म्हैस','ભેંસ','1','1'),
('06','003','Livestock','Sheep and Goat','भेड़-बकरी','Sheep and Goat','ছাগল-ভেড়া','ছাগলী-ভেড়া','ଛେଳି-ମେଣ୍ଢା','ಕುರಿ-ಮೇಕೆ','గొర్రెలు-మేకలు','ஆடு','ആട്','शेळ्या-मेंढ्या','ઘેટાં-બકરાં','1','1');
UPDATE L02_Animal SET Hin1=Hin, Eng1=Eng, Ban1=Ban, Ass1=Ass, Ori1=Ori, Kan1=Kan, Tel1=Tel, Tam1=Tam, Mal1=Mal, Mar1=Mar, Guj1=Guj WHERE Sp_ID='00';
UPDATE L02_Animal SET Hin1='शाकाहारी', Eng1='Herbivore', Ban1='তৃণভোজী', Ass1='তৃণভোজী', Ori1='ତୃଣଭୋଜୀ', Kan1='ಸಸ್ಯಾಹಾರಿ', Tel1='శాకాహారులు', Tam1='தாவர உண்ணிகள்', Mal1='സസ്യഭുക്കുകൾ', Mar1='तृणभक्षी', Guj1='તૃણાહારી' WHERE Sp_ID='01';
UPDATE L02_Animal SET Hin1='पक्षी', Eng1='Bird', Ban1='পাখি', Ass1='চৰাই', Ori1='ପକ୍ଷୀ', Kan1='ಪಕ್ಷಿ', Tel1='పక్షి', Tam1='பறவை', Mal1='പക്ഷി', Mar1='पक्षी', Guj1='પક્ષી' WHERE Sp_ID='02';
UPDATE L02_Animal SET Hin1='मांसाहारी', Eng1='Carnivore', Ban1='মাংসাশী', Ass1='মাংসভোজী', Ori1='ମାଂସାଶୀ', Kan1='ಮಾಂಸಾಹಾರಿ', Tel1='మాంసాహారి', Tam1='ஊனுண்ணி', Mal1='മാംസഭുക്ക്', Mar1='मांसाहारी', Guj1='માંસાહારી' WHERE Sp_ID='05';
UPDATE L02_Animal SET Hin1='पालतू पशु', Eng1='Livestock', Ban1='গবাদি পশু', Ass1='গৃহপালিত পশু', Ori1='ଗୃହପାଳିତ ପଶୁ', Kan1='ಜಾನುವಾರು', Tel1='పశువులు', Tam1='கால்நடைகள்', Mal1='കന്നുകാലികൾ', Mar1='पाळीव जनावरे', Guj1='પશુધન' WHERE Sp_ID='06';

CREATE TABLE L017_TerrainType (Status TEXT, Hin TEXT, Eng TEXT, Ban TEXT, Ass TEXT, Ori TEXT, Kan TEXT, Tel TEXT, Tam TEXT, Mal TEXT, Mar TEXT, Guj TEXT);
INSERT INTO L017_TerrainType (Status, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar, Guj) VALUES
('01','समतल','Flat','সমতল','সমতল','ସମତଳ','ಸಮತಟ್ಟು','చదునైన','சமதளம்','നിരപ്പായ','सपाट','સપાટ'),
('02','लहरदार','Undulating','তরঙ্গায়িত','ঢৌ খেলোৱা','ଢେଉଖେଳା','ಏರಿಳಿತದ','ఎగుడుదిగుడు','மேடுபள்ளம்','നിമ്നോന്നതം','उंचसखल','ઊંચુંનીચું'),
('03','पहाड़ी','Hilly','পাহাড়ি','পাহাৰী','ପାହାଡ଼ିଆ','ಗುಡ್ಡಗಾಡು','కొండ ప్రాంతం','மலைப்பாங்கு','മലമ്പ്രദേശം','डोंगराळ','પહાડી'),
('04','खड़ी ढलान','Steep Slope','খাড়া ঢাল','চোকা ঢাল','ଖାଡ଼ା ଗଡ଼ାଣି','ಕಡಿದಾದ ಇಳಿಜಾರು','నిటారు వాలు','செங்குத்துச் சரிவு','കുത്തനെയുള്ള ചരിവ്','तीव्र उतार','સીધો ઢોળાવ');

CREATE TABLE L018_ForestType (Status TEXT, Hin TEXT, Eng TEXT, Ban TEXT, Ass TEXT, Ori TEXT, Kan TEXT, Tel TEXT, Tam TEXT, Mal TEXT, Mar TEXT, Guj TEXT);
INSERT INTO L018_ForestType (Status, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar, Guj) VALUES
('01','साल वन','Sal Forest','শাল বন','শাল বন','ଶାଳ ଜଙ୍ଗଲ','ಸಾಲ ಅರಣ್ಯ','సాల అడవి','சால் காடு','സാൽ വനം','साल वन','સાલ વન'),
('02','सागौन वन','Teak Forest','সেগুন বন','চেগুন বন','ଶାଗୁଆନ ଜଙ୍ଗଲ','ತೇಗದ ಅರಣ್ಯ','టేకు అడవి','தேக்குக் காடு','തേക്ക് വനം','साग वन','સાગ વન'),
('03','मिश्रित वन','Mixed Forest','মিশ্র বন','মিশ্ৰ বন','ମିଶ୍ରିତ ଜଙ୍ଗଲ','ಮಿಶ್ರ ಅರಣ್ಯ','మిశ్రమ అడవి','கலப்புக் காடு','മിശ്ര വനം','मिश्र वन','મિશ્ર વન'),
('04','घास का मैदान','Grassland','তৃণভূমি','তৃণভূমি','ତୃଣଭୂମି','ಹುಲ್ಲುಗಾವಲು','గడ్డి మైదానం','புல்வெளி','പുൽമേട്','गवताळ प्रदेश','ઘાસનું મેદાન'),
('05','नदी तटीय वन','Riverine Forest','নদীতীরবর্তী বন','নদীকাষৰীয়া বন','ନଦୀକୂଳ ଜଙ୍ଗଲ','ನದೀತೀರದ ಅರಣ್ಯ','నదీతీర అడవి','ஆற்றங்கரைக் காடு','നദീതീര വനം','नदीकाठचे वन','નદીકાંઠાનું વન');

-- Code '01' must exist: GetSignSurveyDataForEdit reads a stored TrackAge '00' as '01'.
CREATE TABLE L022_TrackAgeType (Code TEXT, Hin TEXT, Eng TEXT, Ban TEXT, Ass TEXT, Ori TEXT, Kan TEXT, Tel TEXT, Tam TEXT, Mal TEXT, Mar TEXT, Guj TEXT);
INSERT INTO L022_TrackAgeType (Code, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar, Guj) VALUES
('01','ताज़ा','Fresh','টাটকা','সতেজ','ତାଜା','ತಾಜಾ','తాజా','புதியது','പുതിയത്','ताजे','તાજું'),
('02','कुछ दिन पुराना','A Few Days Old','কয়েক দিনের পুরনো','কেইদিনমানৰ পুৰণি','କିଛିଦିନ ପୁରୁଣା','ಕೆಲವು ದಿನ ಹಳೆಯದು','కొన్ని రోజుల పాతది','சில நாள் பழையது','കുറച്ചു ദിവസം പഴയത്','काही दिवस जुने','થોડા દિવસ જૂનું'),
('03','पुराना','Old','পুরনো','পুৰণি','ପୁରୁଣା','ಹಳೆಯದು','పాతది','பழையது','പഴയത്','जुने','જૂનું');

CREATE TABLE Weather_Condition (Id INTEGER, Hin TEXT, Eng TEXT, Ban TEXT, Ass TEXT, Ori TEXT, Kan TEXT, Tel TEXT, Tam TEXT, Mal TEXT, Mar TEXT, Guj TEXT);
INSERT INTO Weather_Condition (Id, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar, Guj) VALUES
(1,'साफ़','Clear','পরিষ্কার','পৰিষ্কাৰ','ପରିଷ୍କାର','ಶುಭ್ರ','నిర్మలం','தெளிவு','തെളിഞ്ഞത്','निरभ्र','સ્વચ્છ'),
(2,'बादल छाए','Cloudy','মেঘলা','ডাৱৰীয়া','ମେଘୁଆ','ಮೋಡ ಕವಿದ','మేఘావృతం','மேகமூட்டம்','മേഘാവൃതം','ढगाळ','વાદળછાયું'),
(3,'बारिश','Rainy','বৃষ্টি','বৰষুণ','ବର୍ଷା','ಮಳೆ','వర్షం','மழை','മഴ','पाऊस','વરસાદ'),
(4,'कोहरा','Foggy','কুয়াশা','কুঁৱলী','କୁହୁଡ଼ି','ಮಂಜು','పొగమంచు','மூடுபனி','മൂടൽമഞ്ഞ്','धुके','ધુમ્મસ');

CREATE TABLE Rating_Master (Rating TEXT);
INSERT INTO Rating_Master (Rating) VALUES ('Absent'), ('Low'), ('Medium'), ('High');

-- Listed ORDER BY Canopy (text), so the ranges are written to sort in numeric order.
-- frm3a treats ID '1' as "no canopy": tree counts must then be 0 (No_Species).
CREATE TABLE Canopy_Master (ID TEXT, Canopy TEXT);
INSERT INTO Canopy_Master (ID, Canopy) VALUES ('1','0%'), ('2','1-25%'), ('3','26-50%'), ('4','51-75%'), ('5','76-100%');

-- Plant lists: State = SID. Screens store Scientific_name; 'No_Species' is the "none in plot" entry
-- (one per state; Common_name '(No Species)' sorts it first).
CREATE TABLE Tree_Master (ID INTEGER PRIMARY KEY AUTOINCREMENT, State TEXT, Common_name TEXT, Scientific_name TEXT, Hin TEXT, Eng TEXT, Ban TEXT, Ass TEXT, Ori TEXT, Kan TEXT, Tel TEXT, Tam TEXT, Mal TEXT, Mar TEXT, Guj TEXT);
CREATE TABLE Shrub_Master (ID INTEGER PRIMARY KEY AUTOINCREMENT, State TEXT, Common_name TEXT, Scientific_name TEXT, Hin TEXT, Eng TEXT, Ban TEXT, Ass TEXT, Ori TEXT, Kan TEXT, Tel TEXT, Tam TEXT, Mal TEXT, Mar TEXT, Guj TEXT);
CREATE TABLE Herb_Master (ID INTEGER PRIMARY KEY AUTOINCREMENT, State TEXT, Common_name TEXT, Scientific_name TEXT, Hin TEXT, Eng TEXT, Ban TEXT, Ass TEXT, Ori TEXT, Kan TEXT, Tel TEXT, Tam TEXT, Mal TEXT, Mar TEXT, Guj TEXT);
CREATE TABLE Grass_Master (ID INTEGER PRIMARY KEY AUTOINCREMENT, State TEXT, Common_name TEXT, Scientific_name TEXT, Hin TEXT, Eng TEXT, Ban TEXT, Ass TEXT, Ori TEXT, Kan TEXT, Tel TEXT, Tam TEXT, Mal TEXT, Mar TEXT, Guj TEXT);
CREATE TABLE Weed_Master (ID INTEGER PRIMARY KEY AUTOINCREMENT, State TEXT, Common_name TEXT, Scientific_name TEXT, Hin TEXT, Eng TEXT, Ban TEXT, Ass TEXT, Ori TEXT, Kan TEXT, Tel TEXT, Tam TEXT, Mal TEXT, Mar TEXT, Guj TEXT);

CREATE TEMP TABLE no_sp AS SELECT SID AS State, '(No Species)' AS Common_name, 'No_Species' AS Scientific_name,
  'कोई प्रजाति नहीं' AS Hin, 'No Species' AS Eng, 'কোনো প্রজাতি নেই' AS Ban, 'কোনো প্ৰজাতি নাই' AS Ass,
  'କୌଣସି ପ୍ରଜାତି ନାହିଁ' AS Ori, 'ಯಾವುದೇ ಪ್ರಭೇದವಿಲ್ಲ' AS Kan, 'జాతులు లేవు' AS Tel, 'இனம் இல்லை' AS Tam,
  'ഇനമില്ല' AS Mal, 'कोणतीही प्रजाती नाही' AS Mar, 'કોઈ પ્રજાતિ નથી' AS Guj
FROM STATE_MASTER WHERE SID <> '00' ORDER BY SID;
INSERT INTO Tree_Master (State, Common_name, Scientific_name, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar, Guj) SELECT * FROM no_sp;
INSERT INTO Shrub_Master (State, Common_name, Scientific_name, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar, Guj) SELECT * FROM no_sp;
INSERT INTO Herb_Master (State, Common_name, Scientific_name, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar, Guj) SELECT * FROM no_sp;
INSERT INTO Grass_Master (State, Common_name, Scientific_name, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar, Guj) SELECT * FROM no_sp;
INSERT INTO Weed_Master (State, Common_name, Scientific_name, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar, Guj) SELECT * FROM no_sp;
DROP TABLE no_sp;

INSERT INTO Tree_Master (State, Common_name, Scientific_name, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar, Guj) VALUES
('09','Sal','Shorea robusta','साल','Sal','শাল','শাল','ଶାଳ','ಸಾಲ್','గుగ్గిలం','குங்கிலியம்','സാൽ','साल','સાલ'),
('09','Teak','Tectona grandis','सागौन','Teak','সেগুন','চেগুন','ଶାଗୁଆନ','ತೇಗ','టేకు','தேக்கு','തേക്ക്','साग','સાગ'),
('09','Mahua','Madhuca longifolia','महुआ','Mahua','মহুয়া','মহুৱা','ମହୁଲ','ಇಪ್ಪೆ','ఇప్ప','இலுப்பை','ഇലിപ്പ','मोह','મહુડો'),
('09','Amla','Phyllanthus emblica','आंवला','Amla','আমলকী','আমলখি','ଅଁଳା','ನೆಲ್ಲಿ','ఉసిరి','நெல்லி','നെല്ലി','आवळा','આમળા'),
('16','Sal','Shorea robusta','साल','Sal','শাল','শাল','ଶାଳ','ಸಾಲ್','గుగ్గిలం','குங்கிலியம்','സാൽ','साल','સાલ'),
('16','Khair','Senegalia catechu','खैर','Khair','খয়ের','খয়েৰ','ଖଇର','ಕಗ್ಗಲಿ','చండ్ర','கருங்காலி','കരിങ്ങാലി','खैर','ખેર'),
('16','Jamun','Syzygium cumini','जामुन','Jamun','জাম','জামু','ଜାମୁକୋଳି','ನೇರಳೆ','నేరేడు','நாவல்','ഞാവൽ','जांभूळ','જાંબુ'),
('16','Arjun','Terminalia arjuna','अर्जुन','Arjun','অর্জুন','অৰ্জুন','ଅର୍ଜୁନ','ಹೊಳೆಮತ್ತಿ','తెల్ల మద్ది','மருது','നീർമരുത്','अर्जुन','અર્જુન');

INSERT INTO Shrub_Master (State, Common_name, Scientific_name, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar, Guj) VALUES
('09','Ber','Ziziphus mauritiana','बेर','Ber','কুল','বগৰী','ବରକୋଳି','ಬೋರೆ','రేగు','இலந்தை','ഇലന്ത','बोर','બોર'),
('09','Adusa','Justicia adhatoda','अडूसा','Adusa','বাসক','বাহক','ବାସଙ୍ଗ','ಆಡುಸೋಗೆ','అడ్డసరం','ஆடாதோடை','ആടലോടകം','अडुळसा','અરડૂસી'),
('16','Adusa','Justicia adhatoda','अडूसा','Adusa','বাসক','বাহক','ବାସଙ୍ଗ','ಆಡುಸೋಗೆ','అడ్డసరం','ஆடாதோடை','ആടലോടകം','अडुळसा','અરડૂસી'),
('16','Curry Leaf','Murraya koenigii','कढ़ी पत्ता','Curry Leaf','কারিপাতা','নৰসিংহ','ଭୃସଙ୍ଗ','ಕರಿಬೇವು','కరివేపాకు','கறிவேப்பிலை','കറിവേപ്പ്','कढीपत्ता','મીઠો લીમડો');

INSERT INTO Herb_Master (State, Common_name, Scientific_name, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar, Guj) VALUES
('09','Kalmegh','Andrographis paniculata','कालमेघ','Kalmegh','কালমেঘ','কালমেঘ','ଭୂଇଁନିମ୍ବ','ನೆಲಬೇವು','నేలవేము','நிலவேம்பு','കിരിയാത്ത്','भुईनिंब','કરિયાતું'),
('09','Punarnava','Boerhavia diffusa','पुनर्नवा','Punarnava','পুনর্নবা','পুনৰ্ণভা','ପୁନର୍ନବା','ಕೊಮ್ಮೆ','అటికమామిడి','மூக்கிரட்டை','തഴുതാമ','पुनर्नवा','સાટોડી'),
('16','Bhringraj','Eclipta prostrata','भृंगराज','Bhringraj','কেশরাজ','কেহৰাজ','ଭୃଙ୍ଗରାଜ','ಗರಗ','గుంటగలగర','கரிசலாங்கண்ணி','കയ്യോന്നി','माका','ભાંગરો'),
('16','Punarnava','Boerhavia diffusa','पुनर्नवा','Punarnava','পুনর্নবা','পুনৰ্ণভা','ପୁନର୍ନବା','ಕೊಮ್ಮೆ','అటికమామిడి','மூக்கிரட்டை','തഴുതാമ','पुनर्नवा','સાટોડી');

INSERT INTO Grass_Master (State, Common_name, Scientific_name, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar, Guj) VALUES
('09','Doob','Cynodon dactylon','दूब','Doob','দূর্বা','দুবৰি','ଦୁବ','ಗರಿಕೆ','గరిక','அறுகம்புல்','കറുക','हरळी','ધરો'),
('09','Kusha','Desmostachya bipinnata','कुश','Kusha','কুশ','কুশ','କୁଶ','ದರ್ಭೆ','దర్భ','தர்ப்பை','ദർഭ','दर्भ','દાભ'),
('16','Kans','Saccharum spontaneum','कांस','Kans','কাশ','কঁহুৱা','କାଶ','ಕಾಡುಕಬ್ಬು','రెల్లు','நாணல்','കാട്ടുകരിമ്പ്','कास','કાંસ'),
('16','Doob','Cynodon dactylon','दूब','Doob','দূর্বা','দুবৰি','ଦୁବ','ಗರಿಕೆ','గరిక','அறுகம்புல்','കറുക','हरळी','ધરો');

INSERT INTO Weed_Master (State, Common_name, Scientific_name, Hin, Eng, Ban, Ass, Ori, Kan, Tel, Tam, Mal, Mar, Guj) VALUES
('09','Lantana','Lantana camara','लैंटाना','Lantana','ল্যান্টানা','ল্যান্টানা','ଲାଣ୍ଟାନା','ಲಂಟಾನ','లంటానా','உண்ணிச்செடி','കൊങ്ങിണി','घाणेरी','લેન્ટાના'),
('09','Chakoda','Senna tora','चकवड़','Chakoda','চাকুন্দা','মেদেলুৱা','ଚକୁଣ୍ଡା','ತಗಚೆ','తంటెము','தகரை','തകര','टाकळा','કુંવાડિયો'),
('16','Lantana','Lantana camara','लैंटाना','Lantana','ল্যান্টানা','ল্যান্টানা','ଲାଣ୍ଟାନା','ಲಂಟಾನ','లంటానా','உண்ணிச்செடி','കൊങ്ങിണി','घाणेरी','લેન્ટાના'),
('16','Parthenium','Parthenium hysterophorus','गाजर घास','Parthenium','পার্থেনিয়াম','কংগ্ৰেছ বন','ପାର୍ଥେନିୟମ','ಪಾರ್ಥೇನಿಯಂ','వయ్యారిభామ','பார்த்தீனியம்','പാർത്തീനിയം','गाजर गवत','ગાજર ઘાસ');

-- Tables the app writes; they ship empty. KEY = Season, TYear, SID, DID, RID, BID.
CREATE TABLE L020_MemberName (ID INTEGER PRIMARY KEY AUTOINCREMENT, Description TEXT);
CREATE TABLE EcoMemberDetail (ID INTEGER PRIMARY KEY AUTOINCREMENT, Season TEXT, TYear TEXT, SID TEXT, DID TEXT, RID TEXT, BID TEXT,
  Trail_No TEXT, PName TEXT, Designation TEXT, Phone TEXT);
CREATE TABLE Images_Details (ID INTEGER PRIMARY KEY AUTOINCREMENT, Season TEXT, TYear TEXT, SID TEXT, DID TEXT, RID TEXT, BID TEXT,
  Trail TEXT, Transect TEXT, Replicate TEXT, PDate TEXT, PTime TEXT, FormType TEXT, ImageID TEXT, Latitude TEXT, Longitude TEXT);
CREATE TABLE Form1 (ID INTEGER PRIMARY KEY AUTOINCREMENT, Season TEXT, TYear TEXT, SID TEXT, DID TEXT, RID TEXT, BID TEXT,
  Trail_No TEXT, TDate TEXT, Start_time TEXT, End_time TEXT, Total_length TEXT, Start_Longitude REAL, Start_Latitude REAL,
  One_yes TEXT, One_DataTime TEXT, One_seenstaf TEXT, One_Cubs TEXT, One_Age TEXT, Two_Conclusion TEXT, Two_Datetime TEXT,
  Three_Yes TEXT, Three_Date TEXT, Three_seenstaf TEXT, Three_Cubs TEXT, Three_Age TEXT, Four_Concl TEXT, Four_Date TEXT,
  Five_Tigers TEXT, Five_Leop TEXT, Five_Dhole TEXT, Five_Other TEXT, Six_Comments TEXT);
CREATE TABLE Form1_Signs (ID INTEGER PRIMARY KEY AUTOINCREMENT, Season TEXT, TYear TEXT, SID TEXT, DID TEXT, RID TEXT, BID TEXT,
  Trail TEXT, DDate TEXT, DTime TEXT, SignType TEXT, SpeciesType TEXT, Specie TEXT, No_of_Individuals TEXT, Male TEXT, Female TEXT,
  Young TEXT, Unknown TEXT, TrackAge TEXT, Remark TEXT, Latitude TEXT, Longitude TEXT, PointID TEXT, Type TEXT);
CREATE TABLE android_temp_saveTrack (ID INTEGER PRIMARY KEY AUTOINCREMENT, PUID TEXT, Distance TEXT, User TEXT, Season TEXT,
  SID TEXT, DID TEXT, RID TEXT, BID TEXT, Trail TEXT, Transect TEXT, Replicate TEXT, DDate TEXT);
-- Column order matters: OldData reads SELECT * by position.
CREATE TABLE SOS_Number (ID INTEGER PRIMARY KEY AUTOINCREMENT, PersonOneName TEXT, PersonOneNo TEXT, PersonTwoName TEXT, PersonTwoNo TEXT,
  PersonThreeName TEXT, PersonThreeNo TEXT, PersonFourName TEXT, PersonFourNo TEXT, R_Date TEXT, UID TEXT);
CREATE TABLE EcoCarnivoreDetails (ID INTEGER PRIMARY KEY AUTOINCREMENT, Season TEXT, TYear TEXT, SID TEXT, DID TEXT, RID TEXT, BID TEXT,
  Trail_No TEXT, Carnivor_SP TEXT, Sign TEXT, Forest TEXT, Terrain TEXT, Longitude TEXT, Latitude TEXT, PDate TEXT, Time TEXT, Remarks TEXT);
CREATE TABLE Form2 (ID INTEGER PRIMARY KEY AUTOINCREMENT, Season TEXT, TYear TEXT, SID TEXT, DID TEXT, RID TEXT, BID TEXT,
  Transect TEXT, Replicate TEXT, Date_P TEXT, Start_time TEXT, End_time TEXT, Weather TEXT, Trans_bearing TEXT, Trans_FType TEXT,
  Trans_TType TEXT, Walk TEXT, Start_Longitude REAL, Start_Latitude REAL, End_Longitude REAL, End_Latitude REAL);
CREATE TABLE Form2_MemberDetails (ID INTEGER PRIMARY KEY AUTOINCREMENT, Season TEXT, TYear TEXT, SID TEXT, DID TEXT, RID TEXT, BID TEXT,
  Transect TEXT, Replicate TEXT, PName TEXT, Designation TEXT, Phone TEXT);
CREATE TABLE Form2_herbivoreDetails (ID INTEGER PRIMARY KEY AUTOINCREMENT, Season TEXT, TYear TEXT, SID TEXT, DID TEXT, RID TEXT, BID TEXT,
  Transect TEXT, Replicate TEXT, Herbivore_SP TEXT, Forest TEXT, Terrain TEXT, Bearing TEXT, Adult_with_young TEXT, Young_Seen TEXT,
  Angular_Distance TEXT, WalkBearing TEXT, Distance_mtr TEXT, Longitude TEXT, Latitude TEXT, PDate TEXT, Time TEXT, Remarks TEXT);
CREATE TABLE Form2_PLT (ID INTEGER PRIMARY KEY AUTOINCREMENT, Season TEXT, TYear TEXT, SID TEXT, DID TEXT, RID TEXT, BID TEXT,
  Transect TEXT, Replicate TEXT, Plot_No TEXT, Plot_Val TEXT, Sample TEXT, Latitude TEXT, Longitude TEXT);
CREATE TABLE Form3A (ID INTEGER PRIMARY KEY AUTOINCREMENT, Season TEXT, TYear TEXT, SID TEXT, DID TEXT, RID TEXT, BID TEXT,
  Transect TEXT, Replicate TEXT, Plot_No TEXT, Plot_Val TEXT, Sample TEXT, Latitude TEXT, Longitude TEXT, Canopy_Cover TEXT,
  Shrub_Abundance TEXT, Weed_Abundance TEXT, Forest_Type TEXT, Terrain_Type TEXT, Remarks TEXT, DDate TEXT, DTime TEXT,
  TreeSpecie1 TEXT, TreeSpecie2 TEXT, TreeSpecie3 TEXT, TreeSpecie4 TEXT, TreeSpecie5 TEXT,
  TreeSpecie6 TEXT, TreeSpecie7 TEXT, TreeSpecie8 TEXT, TreeSpecie9 TEXT, TreeSpecie10 TEXT,
  TreeNumber1 TEXT, TreeNumber2 TEXT, TreeNumber3 TEXT, TreeNumber4 TEXT, TreeNumber5 TEXT,
  TreeNumber6 TEXT, TreeNumber7 TEXT, TreeNumber8 TEXT, TreeNumber9 TEXT, TreeNumber10 TEXT,
  ShrubSpecie1 TEXT, ShrubSpecie2 TEXT, ShrubSpecie3 TEXT, ShrubSpecie4 TEXT, ShrubSpecie5 TEXT,
  ShrubSpecie6 TEXT, ShrubSpecie7 TEXT, ShrubSpecie8 TEXT, ShrubSpecie9 TEXT, ShrubSpecie10 TEXT,
  ShrubNumber1 TEXT, ShrubNumber2 TEXT, ShrubNumber3 TEXT, ShrubNumber4 TEXT, ShrubNumber5 TEXT,
  ShrubNumber6 TEXT, ShrubNumber7 TEXT, ShrubNumber8 TEXT, ShrubNumber9 TEXT, ShrubNumber10 TEXT,
  WeedSpecie1 TEXT, WeedSpecie2 TEXT, WeedSpecie3 TEXT, WeedNumber1 TEXT, WeedNumber2 TEXT, WeedNumber3 TEXT);
CREATE TABLE Form3B (ID INTEGER PRIMARY KEY AUTOINCREMENT, Season TEXT, TYear TEXT, SID TEXT, DID TEXT, RID TEXT, BID TEXT,
  Transect TEXT, Replicate TEXT, Plot_No TEXT, Plot_Val TEXT, Sample TEXT, Latitude TEXT, Longitude TEXT,
  Wood_Cutting TEXT, Looping TEXT, Grass_Bamboo_Cutting TEXT, Human_Trail TEXT, People_Seen TEXT, Livestock_Seen TEXT,
  Remarks TEXT, DDate TEXT, Human_Sett TEXT, Human_SettCount TEXT, Human_Pop TEXT, Cattle_Pop TEXT, Goat_Pop TEXT, Other_Pop TEXT,
  NTFP TEXT, NTFP_Name1 TEXT, NTFP_Name2 TEXT, NTFP_Name3 TEXT, NTFP_Name4 TEXT, NTFP_Rate TEXT, OneYear TEXT, TwoYear TEXT, ThreeYear TEXT);
CREATE TABLE Form3C (ID INTEGER PRIMARY KEY AUTOINCREMENT, Season TEXT, TYear TEXT, SID TEXT, DID TEXT, RID TEXT, BID TEXT,
  Transect TEXT, Replicate TEXT, Plot_No TEXT, Plot_Val TEXT, Sample TEXT, Latitude TEXT, Longitude TEXT,
  Dry_Lf_litter TEXT, Dry_Grass TEXT, Green_grass TEXT, Herb_Small_Plant TEXT, Weeds TEXT, Bare_Ground TEXT, Remark TEXT, DDate TEXT,
  Grass_Spp1 TEXT, Grass_Spp2 TEXT, Grass_Spp3 TEXT, Herb_Spp1 TEXT, Herb_Spp2 TEXT, Herb_Spp3 TEXT);
-- Ani_10ount (sic) is the spelling DatabaseHelper writes and reads.
CREATE TABLE Form4 (ID INTEGER PRIMARY KEY AUTOINCREMENT, Season TEXT, TYear TEXT, SID TEXT, DID TEXT, RID TEXT, BID TEXT,
  Transect TEXT, Replicate TEXT, Plot_No TEXT, Sample TEXT,
  Ani_1Name TEXT, Ani_1Count TEXT, Ani_2Name TEXT, Ani_2Count TEXT, Ani_3Name TEXT, Ani_3Count TEXT, Ani_4Name TEXT, Ani_4Count TEXT,
  Ani_5Name TEXT, Ani_5Count TEXT, Ani_6Name TEXT, Ani_6Count TEXT, Ani_7Name TEXT, Ani_7Count TEXT, Ani_8Name TEXT, Ani_8Count TEXT,
  Ani_9Name TEXT, Ani_9Count TEXT, Ani_10Name TEXT, Ani_10ount TEXT, Sheep_Goat TEXT, Latitude TEXT, Longitude TEXT, DDate TEXT);
CREATE TABLE Form5 (ID INTEGER PRIMARY KEY AUTOINCREMENT, Season TEXT, TYear TEXT, SID TEXT, DID TEXT, RID TEXT, BID TEXT,
  Transect TEXT, Species TEXT, Forest_Type TEXT, Activity TEXT, VNumber TEXT, Observer_Name TEXT, V_Death TEXT, V_Nest TEXT,
  Nest_Trees TEXT, Nest_Cliff TEXT, Remarks TEXT, Date_P TEXT);

COMMIT;
